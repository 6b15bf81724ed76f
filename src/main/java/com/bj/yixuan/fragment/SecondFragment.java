/*
 * Builds a scrolling page of five sections (banner, icons, ads, enterprise training and open
 * courses) and fills each section from its own network request. initView creates the lists and the
 * adapter. initGetData then puts five typed SecondEntity slots into mData and sends all five
 * requests, and pull-to-refresh sends them again. Each reply comes back through mHandler by
 * message code and is parsed into the slot at a fixed adapter position, 0 to 4. The loading dialog
 * opened before the requests is dismissed only when the open-course reply is parsed. A banner
 * reply saying the account is offline logs the user out.
 */
package com.bj.yixuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.ContactUsActivity;
import com.bj.yixuan.activity.secondfg.JoinUsActivity;
import com.bj.yixuan.adapter.secondfragment.SecondFgAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.AdvertisingBean;
import com.bj.yixuan.bean.BannerBean;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.bean.ZWXIconsBean;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.SecondEntity;
import com.bj.yixuan.event.LogoutEvent;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SecondFragment extends BaseFragment {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Loading dialog. It is null whenever none is showing, because dismissDialog clears it, and
     * that lets showDialog open a fresh one on the next refresh.
     */
    private GetReadyDialog mDialog;

    private SecondFgAdapter mAdapter;
    private MyLinearLayoutManager mLayoutManager;

    /**
     * Backing list for the adapter. After initGetData it holds five slots in type order 1 to 5,
     * and each parse method updates the slot at the matching index 0 to 4.
     */
    private List<SecondEntity> mData;

    /**
     * Codes that tie each request to its parser: every request passes its code, and mHandler
     * dispatches replies on msg.what against these values.
     */
    private static final int MSG_GET_BANNER_DATA = 100;
    private static final int MSG_GET_ICON_DATA = 101;
    private static final int MSG_GET_ADVERTISING_DATA = 102;
    private static final int MSG_GET_ENTERPRISE_DATA = 103;
    private static final int MSG_GET_RECOMMEND_DATA = 104;

    private List<BannerBean> mBannerData;
    private List<ZWXIconsBean> mIconsData;
    /**
     * 广告数据，最多4条，多余的就不加了
     */
    private List<AdvertisingBean> mAdvertisingData;
    private List<EnterpriseBean> mEnterpriseData;
    private List<RecommendBean> mRecommendData;

    /**
     * Section slots placed in mData. The parse methods fill their data and hand them back to the
     * adapter at their index.
     */
    private SecondEntity mBannerEntity;
    private SecondEntity mIconEntity;
    private SecondEntity mAdvertisingEntity;
    private SecondEntity mEnterpriseEntity;
    private SecondEntity mRecommendEntity;


    /**
     * Runs the matching parser for each reply, casting msg.obj to BaseEntity. Only the open-course
     * reply ends the pull-to-refresh animation, so the spinner stops when that request answers,
     * whatever the state of the other four.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_BANNER_DATA://轮播图
                    parseBannerData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ICON_DATA://图标
                    parseGetIcons((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ADVERTISING_DATA://广告数据
                    parseAdvertisingData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_ENTERPRISE_DATA://企业培训
                    parseEnterpriseData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_RECOMMEND_DATA://公开课
                    srl.finishRefresh();
                    parseRecommendData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second, null);
        ButterKnife.bind(this, view);
        // initView uses the views bound by ButterKnife, so it must run after bind.
        initView();
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    private void initView() {
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The right title-bar button opens the join/contact popup.
                initPopView();
            }
        });

        //是否启用刷新
        super.initRefresh(srl, getContext());
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Load-more is turned off, so the list only refreshes from the top.
        srl.setEnableLoadMore(false);

        // The lists are created after the refresh listener is set, and refreshData checks them for
        // null so that a refresh cannot send requests before they exist.
        mData = new ArrayList<>();
        mBannerData = new ArrayList<>();
        mIconsData = new ArrayList<>();

        mAdvertisingData = new ArrayList<>();
        mEnterpriseData = new ArrayList<>();
        mRecommendData = new ArrayList<>();

        // The dialog goes up before any request starts, and parseRecommendData takes it down.
        showDialog();
        mAdapter = new SecondFgAdapter(mData, getContext());
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        rv.setLayoutManager(mLayoutManager);
        rv.setAdapter(mAdapter);
        // Slots are added and requests sent only after the adapter is attached, so every parser
        // finds mAdapter set.
        initGetData();
    }

    /**
     * 下拉刷新
     */
    private void refreshData() {
        // Returns without requesting while any list is still null. Otherwise it reopens the dialog
        // (a no-op if one is still showing) and resends all five requests, whose replies update
        // the existing slots by position instead of adding new ones.
        if (mBannerData == null || mIconsData == null || mAdvertisingData == null ||
                mEnterpriseData == null || mRecommendData == null) {
            return;
        }
        showDialog();
        getBannerData();
        getIcons();
        getAdvertisingData();
        getEnterpriseData();
        getRecommendData();
    }

    private void initGetData() {
        mBannerEntity = new SecondEntity();
        mIconEntity = new SecondEntity();
        mAdvertisingEntity = new SecondEntity();
        mEnterpriseEntity = new SecondEntity();
        mRecommendEntity = new SecondEntity();
        // Types 1 to 5 mark each slot's section. The order of the adds below fixes the positions 0
        // to 4 that the parsers pass to mAdapter.setData.
        mBannerEntity.setType(1);
        mIconEntity.setType(2);
        mAdvertisingEntity.setType(3);
        mEnterpriseEntity.setType(4);
        mRecommendEntity.setType(5);
        mData.add(mBannerEntity);
        mData.add(mIconEntity);
        mData.add(mAdvertisingEntity);
        mData.add(mEnterpriseEntity);
        mData.add(mRecommendEntity);

        getBannerData();
        getIcons();
        getAdvertisingData();
        getEnterpriseData();
        getRecommendData();
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // The dialog is created and shown only while mDialog is null. Calls made while it is
        // shown find it already set and do nothing.
        if (mDialog == null) {
            mDialog = new GetReadyDialog(getContext());
            mDialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    private void dismissDialog() {
        // Clearing mDialog after dismissing it is what lets the next showDialog create a new
        // dialog. A second call does nothing.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 获取轮播图
     */
    private void getBannerData() {
        Map<String, String> map = new HashMap<>();
        map.put("keys", "slider2");
        BJApi.getFirstBanner(map, mHandler, MSG_GET_BANNER_DATA);
    }

    private void parseBannerData(BaseEntity entity) {
        try {
            // itemType 100 is handled as success: the old list is emptied, then replaced by the
            // reply's list, which becomes the banner slot at position 0. For codes -1 and -2,
            // getData is read as an error text and shown as a toast.
            if (entity.getItemType() == 100) {
                mBannerData.clear();
                mBannerData = (List<BannerBean>) entity.getData();
                mBannerEntity.setData(mBannerData);
                mAdapter.setData(0, mBannerEntity);
            } else if (entity.getItemType() == -2 || entity.getItemType() == -1) {
                String message = (String) (entity.getData());
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                // If that text contains the account_offline string, the stored session is wiped
                // and the login screen is opened.
                if (message != null && message.contains(getContext().getString(R.string.account_offline))) {
                    //当前用户已经在其他设备上登录
                    doLogout();
                }
            }
        } catch (Exception e) {
            // A failed cast or a null reply ends up here, and the finally block still refreshes
            // the list.
            e.printStackTrace();
        } finally {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取展微学主页上的图标
     */
    private void getIcons() {
        MineApi.getZWXIcons(mHandler, MSG_GET_ICON_DATA);
    }

    private void parseGetIcons(BaseEntity entity) {
        try {
            // Same success path as the banner, but into position 1. Any other code is ignored
            // without a message.
            if (entity.getItemType() == 100) {
                mIconsData.clear();
                mIconsData = (List<ZWXIconsBean>) entity.getData();
                mIconEntity.setData(mIconsData);
                mAdapter.setData(1, mIconEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 单张广告
     */
    private void getAdvertisingData() {
        Map map = new HashMap();
        // The member id and token come from shared preferences, defaulting to -1 and an empty
        // string when not stored. The id is sent as a string.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        HomeApi.getAdvertisingList(map, mHandler, MSG_GET_ADVERTISING_DATA, 2);
    }

    private void parseAdvertisingData(BaseEntity entity) {
        try {
            // Copies at most four ads into mAdvertisingData: a reply of 6 items keeps items 0 to
            // 3, and a reply of 2 keeps both.
            if (entity.getItemType() == 100) {
                mAdvertisingData.clear();
                List<AdvertisingBean> list = (List<AdvertisingBean>) entity.getData();
                if (list.size() < 4) {
                    mAdvertisingData.addAll(list);
                } else {
                    //只取前四条
                    for (int i = 0; i < 4; i++) {
                        mAdvertisingData.add(list.get(i));
                    }
                }

                mAdvertisingEntity.setData(mAdvertisingData);
                mAdapter.setData(2, mAdvertisingEntity);
            } else {
                // For any code other than 100, getData is shown as a toast. If it is not a String,
                // the cast fails and the catch below takes it.
                Toast.makeText(getContext(), (String) (entity.getData()), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 精选企业培训
     */
    private void getEnterpriseData() {
        // A new list is made on each request, and parseEnterpriseData clears and fills whichever
        // list is current at that point.
        mEnterpriseData = new ArrayList<>();
        Map map = new HashMap();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("is_recommend", "1");//1:推荐
        HomeApi.getEnterpriseList(map, mHandler, MSG_GET_ENTERPRISE_DATA);
    }

    private void parseEnterpriseData(BaseEntity entity) {
        try {
            mEnterpriseData.clear();
            if (entity.getItemType() == 100) {
                List<EnterpriseBean> list = (List<EnterpriseBean>) entity.getData();
                // Keeps three items at most: 5 in gives the first 3, and 2 in gives both.
                if (list.size() < 3) {
                    mEnterpriseData.addAll(list);
                } else {
                    //只取前三条
                    for (int i = 0; i < 3; i++) {
                        mEnterpriseData.add(list.get(i));
                    }
                }

                mEnterpriseEntity.setData(mEnterpriseData);
                mAdapter.setData(3, mEnterpriseEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 公开课
     */
    private void getRecommendData() {
        Map map = new HashMap();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("is_recommend", "1");

        HomeApi.getRecommendList(map, mHandler, MSG_GET_RECOMMEND_DATA);
    }

    private void parseRecommendData(BaseEntity entity) {
        try {
            mRecommendData.clear();
            if (entity.getItemType() == 100) {
                List<RecommendBean> list = (List<RecommendBean>) entity.getData();
                // Keeps two items at most: a reply of 3 or more gives its first two, and a reply
                // of 0 to 2 is kept whole.
                if (list.size() < 3) {
                    mRecommendData.addAll(list);
                } else {
                    //只取前两条
                    for (int i = 0; i < 2; i++) {
                        mRecommendData.add(list.get(i));
                    }
                }

                mRecommendEntity.setData(mRecommendData);
                mAdapter.setData(4, mRecommendEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whatever the reply is, so the loading dialog closes once this request answers,
            // whether it succeeds or fails.
            dismissDialog();
            mAdapter.notifyDataSetChanged();
        }
    }


    private void initPopView() {
        View view = View.inflate(getContext(), R.layout.view_zwx_right, null);
        // Measuring with 0 specs (UNSPECIFIED, size 0) lets the layout take its natural size,
        // which then becomes the popup's width and height.
        view.measure(0, 0);
        int viewWidth = view.getMeasuredWidth();//该View的宽度
        int viewHeight = view.getMeasuredHeight();//该View的高度
        PopupWindow popupWindow = new PopupWindow(view, viewWidth, viewHeight);
        // The popup is focusable and accepts outside touches, so a tap outside it closes it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TextView tvJoinUs = view.findViewById(R.id.tv_join_us);
        TextView tvContactUs = view.findViewById(R.id.tv_contact_us);
        tvJoinUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加入我们
                Utils.go2Activity(getContext(), JoinUsActivity.class);
                // Each choice opens its screen and then closes the popup.
                popupWindow.dismiss();
            }
        });
        tvContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系我们
                Utils.go2Activity(getContext(), ContactUsActivity.class);
                popupWindow.dismiss();
            }
        });
        popupWindow.update();
        // Anchored under the title bar's right view and shifted 40 pixels up.
        popupWindow.showAsDropDown(tb.getRightView(), 0, -40);
    }


    // ========================================== 当账号再某个设备登录的情况 start ==================================================================


    private void doLogout() {
        // Overwrites the session token and the profile fields with empty strings.
        BJSharePreference.getInstance().put("token", "");
        BJSharePreference.getInstance().put("phone", "");
        BJSharePreference.getInstance().put("headimg", "");
        BJSharePreference.getInstance().put("username", "");
        BJSharePreference.getInstance().put("nickname", "");
        BJSharePreference.getInstance().put("store_house", "");
        //强制退出的时候，需要清空这几个
        BJSharePreference.getInstance().put("store_username", "");
        BJSharePreference.getInstance().put("base_age", "");
        BJSharePreference.getInstance().put("base_sex", "");
        BJSharePreference.getInstance().put("reward_source", "");
        BJSharePreference.getInstance().put("reward_time", "");
        //刷新其他fragment
        EventBus.getDefault().post(new LogoutEvent());
        go2LoginActivity();
    }

    private void go2LoginActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    // ========================================== 当账号再某个设备登录的情况 end ==================================================================
}
