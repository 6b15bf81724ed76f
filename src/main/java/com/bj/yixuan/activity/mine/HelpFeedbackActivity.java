/*
 * Builds the help-and-feedback screen: a paged grid of help topics with a dot indicator, a list of
 * popular questions, and a support WeChat number that can be copied. onCreate binds and styles the
 * views, then sends three requests for topics, popular questions and contact info. Their replies
 * come back through mHandler, each routed by its message code. Each parser reads a BaseEntity
 * whose item type 100 carries data, and the topic and question parsers rebuild their views even
 * when parsing fails. Pending messages are dropped on back press or destruction.
 */
package com.bj.yixuan.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.GridViewAdapter;
import com.bj.yixuan.adapter.fifthfragment.MyViewPagerAdapter;
import com.bj.yixuan.adapter.fifthfragment.QuestionsAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.ContactBean;
import com.bj.yixuan.bean.mine.HelpBean;
import com.bj.yixuan.bean.mine.HelpContentBean;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpFeedbackActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.iv_enter)
    ImageView ivEnter;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.lv)
    LinearLayoutForListView lv;
    @BindView(R.id.cp_indicator)
    CirclePageIndicator cpIndicator;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_copy_wx)
    TextView tvCopyWx;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    /**
     * Starts as an empty list so clear() and initViewPage work before any topic reply arrives; a
     * successful reply replaces it with the entity's list.
     */
    private List<HelpBean> mData = new ArrayList<>();
    private List<HelpContentBean> mListData;
    private List<View> mViewPagerGridList;
    private QuestionsAdapter mAdapter;
    private ContactBean mBean;
    /**
     * The three message codes must stay distinct, because the handler tells replies apart only by
     * msg.what.
     */
    private final int GET_CONTACT = 1002;
    private ClipData mClipData;
    private ClipboardManager mClipboardManager;

    private final int MSG_GET_TAGS = 1000;
    private final int MSG_POST_QUESTION = 1001;
    /**
     * Dispatches each API reply to its parser by message code and ignores codes it does not know.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_GET_TAGS:
                    parseTagsData(msg.obj);
                    break;
                case MSG_POST_QUESTION:
                    parseQuestionData(msg.obj);
                    break;
                case GET_CONTACT:
                    parseGetContact((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        Utils.updateBottomWhiteNavigation(this);
        // initView must run before the requests, because the parsers use mAdapter, mListData and
        // the bound views.
        initView();
        getTags();
        getHelpQuestion();
        getContactUs();
    }

    private void initView() {
        Utils.changeTheme(tb);
        Utils.changeTheme(llHeader);
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                Utils.go2Activity(HelpFeedbackActivity.this, NoviceTutorialActivity.class);
            }
        });

        mListData = new ArrayList<>();
        // The adapter starts over an empty list, and parseQuestionData later hands it the reply's
        // list.
        mAdapter = new QuestionsAdapter(mListData, HelpFeedbackActivity.this);
        lv.setAdapter(mAdapter);
        lv.bindLinearLayout();

        tvCopyWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever tvWx shows at click time, which is the contact number once
                // parseGetContact has set it.
                mClipData = ClipData.newPlainText("copy", tvWx.getText().toString());
                mClipboardManager.setPrimaryClip(mClipData);
                Toast.makeText(HelpFeedbackActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getTags() {
        MineApi.getTags(mHandler, MSG_GET_TAGS);
    }

    private void parseTagsData(Object object) {
        try {
            BaseEntity entity = (BaseEntity) object;
            // Item type 100 carries the topic list, 0 means no topics and empties the current
            // list, and any other type carries a message string shown as a toast.
            if (entity.getItemType() == 100) {
                mData = (List<HelpBean>) entity.getData();
            } else if (entity.getItemType() == 0) {
                mData.clear();
            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whatever the outcome, so the pager is rebuilt from mData even after a cast
            // error or a failure reply.
            initViewPage();
        }
    }

    private void getHelpQuestion() {
        Map<String, String> map = new HashMap<>();
        // With no stored login, mid is sent as "-1" and the token as an empty string.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        MineApi.getHelpHot(map, mHandler, MSG_POST_QUESTION);
    }

    private void parseQuestionData(Object object) {
        try {
            BaseEntity entity = (BaseEntity) object;
            if (entity.getItemType() == 100) {
                mListData = (List<HelpContentBean>) entity.getData();
            } else if (entity.getItemType() == 0) {
                mListData.clear();
            } else {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Always pushes mListData to the adapter, then removes lv's child views before
            // bindLinearLayout runs again, whether or not parsing succeeded.
            mAdapter.setData(mListData);
            lv.removeAllViews();
            lv.bindLinearLayout();
        }
    }

    private void getContactUs() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        HomeApi.getContactInformation(map, mHandler, GET_CONTACT);
    }

    private void parseGetContact(BaseEntity entity) {
        try {
            // Type 100 sets the WeChat number from the ContactBean, -1 and -2 carry an error
            // string shown as a toast, and other types change nothing.
            if (entity.getItemType() == 100) {
                mBean = (ContactBean) entity.getData();
                tvWx.setText(mBean.getHelp_wechat_num());

            } else if (entity.getItemType() == -1 || entity.getItemType() == -2) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        mViewPagerGridList = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // pageSize is twice the column-count resource and pages rounds up. For example, with 4
        // columns pageSize is 8 and 10 topics give ceil(10/8) = 2 pages, while an empty list gives
        // 0 pages.
        int numColum = getResources().getInteger(R.integer.HomePageHeaderColum)*2;
        int pageSize = numColum ;   // 每一页的数量
        int pages = (int) Math.ceil(mData.size() * 1.0 / pageSize);    //计算页数

        // 每页里面的GridView都来自于gridview_layout布局
        GridView gvPrivate;
        //设置单个Item高度
        int columnWidth = (int) Math.ceil(getResources().getDisplayMetrics().widthPixels * 1.0 / getResources().getInteger(R.integer.HomePageHeaderColum));
        // columnWidth splits the screen width evenly among the columns and rounds up, e.g. 1080 px
        // over 4 columns is 270 px. Each page's grid uses it both as its column width and as its
        // height.
        for (int i = 0; i < pages; i++) {
            gvPrivate = (GridView) inflater.inflate(R.layout.gridview_layout, vp, false);
            gvPrivate.setColumnWidth(columnWidth);
            gvPrivate.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, columnWidth));
            // Each GridViewAdapter gets the full topic list plus its page index i.
            gvPrivate.setAdapter(new GridViewAdapter(this, mData, i));
            mViewPagerGridList.add(gvPrivate);
        }
        // A fresh adapter replaces the old one, and the indicator is attached again to the pager.
        vp.setAdapter(new MyViewPagerAdapter(mViewPagerGridList));
        cpIndicator.setViewPager(vp);
    }

    /**
     * ButterKnife attaches this handler to both views, and the view id decides which screen opens.
     */
    @OnClick({R.id.tv_feedback, R.id.rl_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback:
                Utils.go2Activity(this, FeedbackRecordActivity.class);
                break;
            case R.id.tv_feedback:
                Utils.go2Activity(this, FeedbackActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every pending message, so replies that arrive after destruction are not parsed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pending replies are also dropped when the back button closes the screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
