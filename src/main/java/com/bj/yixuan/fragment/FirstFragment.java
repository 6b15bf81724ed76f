/*
 * Builds a home screen as a single RecyclerView of seven sections (banner, icons, hot title, hot
 * ads, health, hot courses, life), each held in a HomeEntity at a fixed position of one list. On
 * view creation, initView makes the data lists and section entities, attaches the adapter, shows a
 * loading dialog and sends nine network requests, each tagged with its own message code. Replies
 * come back to the handler built in the constructor, which routes each code to a parse method that
 * puts the section's new data into the adapter at its index and, for most sections, ends the
 * pull-to-refresh animation. Pull-to-refresh repeats the section requests, and EventBus
 * subscriptions reload chosen sections, the unread badge or the theme colour.
 */
package com.bj.yixuan.fragment;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.MessageActivity;
import com.bj.yixuan.activity.firstfg.SearchActivity;
import com.bj.yixuan.activity.mine.HelpFeedbackActivity;
import com.bj.yixuan.adapter.firstfragment.FirstFgAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.bean.mine.HotSearchBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.ChangeThemeEvent;
import com.bj.yixuan.entity.HomeEntity;
import com.bj.yixuan.event.CourseEvent;
import com.bj.yixuan.event.LifeEvent;
import com.bj.yixuan.event.LogoutEvent;
import com.bj.yixuan.event.UpdateMessageCount;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirstFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife.bind in onCreateView; they stay null until then, so nothing may
     * touch them before the view is created.
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll)
    LinearLayout ll;

    private FirstFgAdapter mHomeAdapter;
    /**
     * Seven section entities in a fixed order; the index each parse method passes to
     * mHomeAdapter.setData must match the position given here by initGetData, from banner at 0 to
     * life at 6.
     */
    private List<HomeEntity> mData;
    private HomeEntity mBannerEntity;
    private HomeEntity mIconEntity;
    private HomeEntity mTitleEntity;
    private HomeEntity mHotEntity;
    private HomeEntity mHealthEntity;
    private HomeEntity mCourseEntity;
    private HomeEntity mLifeEntity;

    /**
     * Each list field starts as an empty list made in initView and is then replaced by whatever
     * list a matching reply carries.
     */
    private List<BannerBean> mBannerList;

    private List<BannerBean> mIconList;

    private List<AdvertisingBean> mHotList;

    private List<ArticleContentBean> mHealthList;

    private List<ArticleContentBean> mLifeList;

    private List<CourseContentBean> mCourseList;

    private GetReadyDialog mDialog;
    /**
     * Receives every API reply; it is created in the constructor, so it already exists when
     * initView sends the first request.
     */
    private BJHandler mHandler;

    /**
     * Codes passed with each request and matched in the handler's switch; they must all differ,
     * because the switch alone decides which parser reads a reply.
     */
    private final int MSG_GET_DATA = 1000;
    private final int MSG_GET_HOT = 1001;
    private final int MSG_GET_HEALTH = 1002;
    private final int MSG_GET_COURSE = 1003;
    private final int MSG_GET_LIFE = 1004;
    private final int MSG_GET_NOTIFICATION = 1005;
    private final int MSG_ICON_DATA = 1006;
    private final int GET_HOT_SEARCH = 1007;
    private final int GET_HOT_TITLE = 1008;

    private MyLinearLayoutManager mLayoutManager;
    /**
     * Url of the first hot-search entry, set by parseHotSearch.
     */
    private String mUrl = "";
    private String mSearchTitle = "";

    public FirstFragment() {
        // Routes each reply by its what code to the parser for that section; every case casts
        // msg.obj to BaseEntity, and a code not listed here is ignored.
        mHandler = new BJHandler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_GET_DATA:
                        parseBannerData((BaseEntity) msg.obj);
                        break;

                    case MSG_GET_HOT:
                        parseHotData((BaseEntity) msg.obj);
                        break;

                    case MSG_GET_HEALTH:
                        parseHealthData((BaseEntity) msg.obj);
                        break;

                    case MSG_GET_COURSE:
                        parseCourseListData((BaseEntity) msg.obj);
                        break;

                    case MSG_GET_LIFE:
                        parseLifeData((BaseEntity) msg.obj);
                        break;

                    case MSG_GET_NOTIFICATION:
                        parseNotificationCount((BaseEntity) msg.obj);
                        break;

                    case MSG_ICON_DATA:
                        parseIconData((BaseEntity) msg.obj);
                        break;

                    case GET_HOT_SEARCH:
                        parseHotSearch((BaseEntity) msg.obj);
                        break;

                    case GET_HOT_TITLE:
                        parseGetHotTitle((BaseEntity) msg.obj);
                        break;
                }
            }
        };
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, null);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void initView() {
        // Tints the search button for the current theme; changeTheme repeats this when a
        // ChangeThemeEvent arrives.
        Utils.changeBackgroundOfTheme(tvSearch);

        super.initRefresh(srl, getContext());
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Load-more is off, so the hot list is only ever requested as page 1.
        srl.setEnableLoadMore(false);

        // These lists must exist before initGetData, because the banner and icon entities are
        // given them as their first data. The course and life lists start empty and are replaced
        // by their first successful reply.
        mBannerList = new ArrayList<>();
        mIconList = new ArrayList<>();
        mHotList = new ArrayList<>();
        mHealthList = new ArrayList<>();
        mCourseList = new ArrayList<>();
        mLifeList = new ArrayList<>();

        // Must run before the adapter is built, since it creates mData and the seven entities that
        // the adapter and all parsers use.
        initGetData();
        mHomeAdapter = new FirstFgAdapter(mData, getContext());
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mHomeAdapter);

        // The dialog is shown before any request and closed only in parseLifeData, so it stays up
        // until the life reply is handled, whatever the other replies do.
        showDialog();
        // The hot-search request is sent only here, not on refresh, so the search field keeps its
        // first hint.
        getHotSearch();
        getBannerData();
        getIconData();
        getHotTitle();
        getHotData();
        getHealthData();
        getCourseListData();
        getLifeData();
        getNotificationCount();
    }

    private void refreshData() {
        // Refreshing does nothing unless every list is non-null. All lists are created in
        // initView, so pulling down starts the requests even before the first replies arrive.
        if (mBannerList != null && mHotList != null && mHealthList != null && mCourseList != null && mLifeList != null && mIconList!=null){
            // The parse methods assign each field straight from reply data, so a reply carrying a
            // null list leaves that field null and makes the check above skip every later pull.
            mBannerList.clear();
            mHotList.clear();
            mHealthList.clear();
            mCourseList.clear();
            mLifeList.clear();
            mIconList.clear();
            // Same requests as initView except the hot search, and no dialog is shown; every
            // parser except the hot-search and hot-title ones calls srl.finishRefresh.
            getBannerData();
            getIconData();
            getHotData();
            getHotTitle();
            getHealthData();
            getCourseListData();
            getLifeData();
            getNotificationCount();
        }
    }

    private void getHotSearch() {
        BJApi.getHotSearch(mHandler, GET_HOT_SEARCH);
    }

    private void parseHotSearch(BaseEntity entity) {
        // Used only for item type 100 with at least one entry; the first entry's title becomes the
        // search field text, which the search button then submits as the query.
        if (entity.getItemType() == 100) {
            List<HotSearchBean> data = (List<HotSearchBean>) entity.getData();
            if (data!=null && data.size()>0){
                etSearch.setText(data.get(0).getTitle());
                mUrl = data.get(0).getUrl();
            }
        }
    }

    private void getLifeData() {
        //参数
        Map<String, String> params = new HashMap<>();
        // getHealthData calls the same API with is_health instead, so the two replies are told
        // apart only by their message codes.
        params.put("is_life", "1");
        params.put("from", "home");
        //请求
        LifeApi.getArticleContent(params, mHandler, MSG_GET_LIFE);
    }

    private void getNotificationCount() {
        //用户ID
        int userId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");

        Map<String, String> params = new HashMap<>();
        params.put("mid", "" + userId);
        params.put("token", token);
        MineApi.getNotificationCount(params, mHandler, MSG_GET_NOTIFICATION);
    }

    private void parseNotificationCount(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            int msgCount = (int) entity.getData();
            // A count of 0 hides the badge but keeps its layout space; any other count shows it,
            // e.g. 3 shows "3", and the text is set in both cases.
            if (msgCount == 0) {
                tvMsg.setVisibility(View.INVISIBLE);
            } else {
                tvMsg.setVisibility(View.VISIBLE);
            }
            tvMsg.setText("" + msgCount);
        }else {
            // For any other item type the data is read as a message string; if it contains the
            // account_offline text, the stored login is cleared and the login screen opened.
            String data = (String) entity.getData();
            if (data != null && data.contains(getContext().getString(R.string.account_offline))){
                doLogout();
            }
        }
        // Runs in both branches, so a failed count request still ends the refresh animation.
        srl.finishRefresh();
    }

    private void doLogout() {
        // Blanks the stored token and profile keys, notifies subscribers with a LogoutEvent, then
        // opens LoginActivity; the stored id is not among the cleared keys.
        BJSharePreference.getInstance().put("token","");
        BJSharePreference.getInstance().put("phone","");
        BJSharePreference.getInstance().put("headimg","");
        BJSharePreference.getInstance().put("username","");
        BJSharePreference.getInstance().put("nickname","");
        BJSharePreference.getInstance().put("store_house","");
        BJSharePreference.getInstance().put("store_username","");
        BJSharePreference.getInstance().put("base_age","");
        BJSharePreference.getInstance().put("base_sex","");
        BJSharePreference.getInstance().put("reward_source","");
        BJSharePreference.getInstance().put("reward_time","");
        EventBus.getDefault().post(new LogoutEvent());
        go2LoginActivity();
    }

    private void go2LoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    private void parseLifeData(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // The reply's list replaces the field; index 6 is the life entity's position in mData.
            mLifeList = (List<ArticleContentBean>) entity.getData();
            mLifeEntity.setData(mLifeList);
            mHomeAdapter.setData(6, mLifeEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        // Runs whatever the item type, so even a failed life reply closes the loading dialog.
        dismissDialog();
        srl.finishRefresh();
    }

    private void getCourseListData() {
        //参数
        Map<String, String> params = new HashMap<>();
        // Hot courses for the home page; the reply fills index 5.
        params.put("is_hot", "1");
        params.put("from", "home");
        //请求
        BJApi.getCourseContent(params, mHandler, MSG_GET_COURSE);
    }

    private void parseCourseListData(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            mCourseList = (List<CourseContentBean>) entity.getData();
            mCourseEntity.setData(mCourseList);
            mHomeAdapter.setData(5, mCourseEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh();
    }

    private void getHealthData() {
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("is_health", "1");
        params.put("from", "home");
        //请求
        LifeApi.getArticleContent(params, mHandler, MSG_GET_HEALTH);
    }

    private void parseHealthData(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // Health articles fill index 4 of the adapter.
            mHealthList = (List<ArticleContentBean>) entity.getData();
            mHealthEntity.setData(mHealthList);
            mHomeAdapter.setData(4, mHealthEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh();
    }

    private void getBannerData() {
        //参数
        Map<String, String> params = new HashMap<>();
        // The "slider" key selects banner items; getIconData calls the same API with "icons", so
        // both replies are BannerBean lists that differ only by key and message code.
        params.put("keys", "slider");
        //请求
        BJApi.getFirstBanner(params, mHandler, MSG_GET_DATA);
    }

    private void parseBannerData(BaseEntity bannerEntity) {
        if (bannerEntity.getItemType() == 100) {
            mBannerList = (List<BannerBean>) bannerEntity.getData();
            mBannerEntity.setData(mBannerList);
            // Index 0 is the banner entity, the first one added in initGetData.
            mHomeAdapter.setData(0, mBannerEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh();
    }

    private void getIconData() {
        //参数
        Map<String, String> params = new HashMap<>();
        params.put("keys", "icons");
        //请求
        BJApi.getFirstBanner(params, mHandler, MSG_ICON_DATA);
    }

    private void parseIconData(BaseEntity iconEntity) {
        if (iconEntity.getItemType() == 100) {
            mIconList = (List<BannerBean>) iconEntity.getData();
            mIconEntity.setData(mIconList);
            // Index 1 is the icon entity.
            mHomeAdapter.setData(1, mIconEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh();
    }

    private void getHotTitle() {
        //用户ID
        int userId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> params = new HashMap<>();
        params.put("mid", "" + userId);
        params.put("token", token);
        BJApi.getHotTitle(params, mHandler, GET_HOT_TITLE);
    }

    private void parseGetHotTitle(BaseEntity title) {
        try {
            if (title.getItemType() == 100) {
                // toString turns whatever the reply holds into the title text; a null reply throws
                // here, and the catch leaves the title section as it was. This parser never calls
                // srl.finishRefresh.
                String data = title.getData().toString();
                mTitleEntity.setData(data);
                // Index 2 is the title entity.
                mHomeAdapter.setData(2, mTitleEntity);
                mHomeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHotData() {
        //参数
        Map<String, String> params = new HashMap<>();
        int userId = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");


        params.put("mid", "" + userId);
        params.put("token", token);
        // Page is fixed at 1, both on first load and on refresh.
        params.put("page", "1");
        //请求
        HomeApi.getAdvertisingList(params, mHandler, MSG_GET_HOT, 1);
    }

    private void parseHotData(BaseEntity hotEntity) {
        if (hotEntity.getItemType() == 100) {
            mHotList = (List<AdvertisingBean>) hotEntity.getData();
            mHotEntity.setData(mHotList);
            // Index 3 is the hot entity.
            mHomeAdapter.setData(3, mHotEntity);
            mHomeAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh();
    }

    private void initGetData() {
        // Only the banner and icon entities receive initial data, the empty lists from initView;
        // the other five hold nothing until their replies arrive.
        mBannerEntity = new HomeEntity();
        mBannerEntity.setData(mBannerList);

        mIconEntity = new HomeEntity();
        mIconEntity.setData(mIconList);

        mTitleEntity = new HomeEntity();

        mHotEntity = new HomeEntity();

        mHealthEntity = new HomeEntity();

        mCourseEntity = new HomeEntity();

        mLifeEntity = new HomeEntity();

        // Types run from 1 to 7, each one more than the entity's position in mData, e.g. life has
        // type 7 at index 6.
        mBannerEntity.setType(1);
        mIconEntity.setType(2);
        mTitleEntity.setType(3);
        mHotEntity.setType(4);
        mHealthEntity.setType(5);
        mCourseEntity.setType(6);
        mLifeEntity.setType(7);

        // The order of these adds fixes the indices that the parse methods pass to setData.
        mData = new ArrayList<>();
        mData.add(mBannerEntity);
        mData.add(mIconEntity);
        mData.add(mTitleEntity);
        mData.add(mHotEntity);
        mData.add(mHealthEntity);
        mData.add(mCourseEntity);
        mData.add(mLifeEntity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_search, R.id.iv_msg, R.id.et_search, R.id.ll_push, R.id.tv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Since parseHotSearch fills the search field with the first hot title, tapping
                // the button without edits searches that title; empty text shows a toast instead.
                mSearchTitle = etSearch.getText().toString();
                if (TextUtils.isEmpty(mSearchTitle)){
                    Toast.makeText(getContext(),"搜索内容不能为空！",Toast.LENGTH_SHORT).show();
                }else {
                    Utils.addSearchHistory(mSearchTitle);
                    goSearchActivity(mSearchTitle);
                }
                break;
            case R.id.et_search:
                // Tapping the field opens search with no title, only the type "main".
                go2SearchActivity();
                break;
            case R.id.tv_msg:
            // Both the badge and the icon open the message list.
            case R.id.iv_msg:
                go2MessageActivity();
                break;
            case R.id.ll_push:
                Utils.go2Activity(getContext(), HelpFeedbackActivity.class);
                break;
        }
    }

    private void goSearchActivity(String mSearchTitle) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        // The query goes in "title" and the origin in "type"; go2SearchActivity sends only the
        // type.
        intent.putExtra("title",mSearchTitle);
        intent.putExtra("type","main");
        getContext().startActivity(intent);
    }

    private void showDialog() {
        // Creates and shows the dialog only on the first call; a dismissed dialog stays in the
        // field, so any later call shows nothing.
        if (mDialog == null) {
            mDialog = new GetReadyDialog(getContext());
            mDialog.show();
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void go2SearchActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), SearchActivity.class);
        intent.putExtra("type","main");
        startActivity(intent);
    }

    private void go2MessageActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MessageActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void updateArticleData(LifeEvent event) {
        // Reloads the hot and health sections without clearing lists or showing the dialog; the
        // replies go through the usual parsers.
        getHotData();
        getHealthData();
    }

    @Subscribe
    public void updateCourse(CourseEvent event) {
        // Reloads only the hot-course section.
        getCourseListData();
    }

    @Subscribe
    public void updateMessageCount(UpdateMessageCount event) {
        // Re-fetches the unread count; an offline reply here also leads to doLogout.
        getNotificationCount();
    }

    @Subscribe
    public void changeTheme(ChangeThemeEvent event){
        // Reapplies the theme background; when Utils.needUpdateTheme returns false, the background
        // is then cast to GradientDrawable and filled with main_green, so it must be a
        // GradientDrawable.
        Utils.changeBackgroundOfTheme(tvSearch);
        if (!Utils.needUpdateTheme()){
            GradientDrawable gradientDrawable = (GradientDrawable) tvSearch.getBackground();
            gradientDrawable.setColor(getContext().getResources().getColor(R.color.main_green));
        }
    }
}
