/*
 * Shows a list of materials with tag filters and a sort indicator, loads the comments for each
 * item, and lets the user add a comment or open the posting screens. onCreate caches the uid and
 * token and builds the adapters in initView, then requests materials and tags. Every reply comes
 * back through mHandler, routed by msg.what. A material reply replaces mData and sends one comment
 * request per item, whose what is MSG_COMMENTS plus the item id so that parseComment can recover
 * the id. The sort and tag choices live in mSort, mOrder and mTag and are reused by later
 * requests. Leaving the screen stops audio and drops pending replies.
 */
package com.bj.yixuan.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.PostAudioActivity;
import com.bj.yixuan.activity.PostPicActivity;
import com.bj.yixuan.activity.PostVideoActivity;
import com.bj.yixuan.adapter.fifthfragment.MaterialContentAdapter;
import com.bj.yixuan.adapter.fifthfragment.MaterialItemAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.bean.MaterialCommentBean;
import com.bj.yixuan.bean.MaterialTagBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.PostPopupWindow;
import com.bj.yixuan.view.mine.BjIndicator;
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

/**
 * Listens for sort changes from the indicator, clicks in the horizontal tag list and comment
 * submits from the content list.
 */
public class MaterialCenterActivity extends BaseActivity implements BjIndicator.OnBJIndicatorLickListener, MaterialItemAdapter.OnBJItemClickLiListener, MaterialContentAdapter.OnSubmitCommentListener {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.indicator)
    BjIndicator indicator;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.mine_push)
    LinearLayout minePush;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Backing list of the content adapter. parseData repoints this field at the list from the
     * reply, so the adapter is handed the new list through setNewData.
     */
    private List<MaterialEntity> mData;
    private List<MaterialTagBean> mTagData;
    private MaterialContentAdapter mContentAdapter;
    private PostPopupWindow mPopupWindow;

    /**
     * Current sort key, order and tag filter. They stay empty until the user picks one and are
     * sent as they are by getData, so a pull-to-refresh repeats the last choice.
     */
    private String mSort = "";
    private String mOrder = "";
    private String mTag = "";
    /**
     * The uid and token are cached at onCreate for comment requests; the other requests read
     * preferences afresh each time.
     */
    private int mUid = -1;
    private String mToken = "";
    private MaterialItemAdapter mItemAdapter;
    private MyLinearLayoutManager mTypeManager;
    private final int MSG_GET_DATA = 1000;//请求素材数据
    private final int MSG_GET_TAG = 1002;//请求素材标签
    private final int MSG_COMMENTS = 1050;//请求评论，what = MSG_COMMENTS + 素材id

    /**
     * Dispatches API replies by msg.what: fixed codes for materials and tags, and any value above
     * MSG_COMMENTS for the comment reply of one item.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                    // Stops the refresh spinner before parsing, whether the request came from
                    // pull-to-refresh, a sort change or a tag click.
                    srl.finishRefresh();
                    parseData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_TAG:
                    parseTagData((BaseEntity) msg.obj);
                    break;
            }
            // Checked after the switch rather than as a case because the code varies with the item
            // id. For example, id 7 arrives as 1057 and parseComment subtracts 1050 to get 7 back.
            // The submit reply uses what 0, which matches no branch.
            if (msg.what > MSG_COMMENTS) {
                parseComment((BaseEntity) msg.obj, msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_center);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        // The cast expects the id to be stored as an Integer; the default is -1 when none is
        // stored.
        mUid = (Integer) BJSharePreference.getInstance().get("id", -1);
        mToken = (String) BJSharePreference.getInstance().get("token", "");
        // initView must run before the requests so that the lists and adapters exist when the
        // replies arrive.
        initView();
        getData();
        getTags();
    }

    /**
     * Requests the tag list for the current user; the reply reaches parseTagData under
     * MSG_GET_TAG.
     */
    private void getTags() {
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> param = new HashMap<>();
        param.put("mid", "" + uid);
        param.put("token", token);
        MineApi.getMaterialTagData(param, mHandler, MSG_GET_TAG);
    }

    private void parseTagData(BaseEntity entity) {
        // Only an item type of 100 updates the tags; any other reply leaves the current list
        // shown.
        if (entity.getItemType() == 100) {
            // mTagData is repointed at the reply's list, so onTagClick checks the same beans the
            // adapter draws.
            mTagData = (List<MaterialTagBean>) entity.getData();
            mItemAdapter.setData(mTagData);
            mItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests materials with the stored sort, order and tag; empty strings are sent when nothing
     * has been chosen.
     */
    private void getData() {
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> param = new HashMap<>();
        param.put("mid", "" + uid);
        param.put("token", token);
        param.put("sort", mSort);
        param.put("order_type", mOrder);
        param.put("tags", mTag);
        MineApi.getMaterialData(param, mHandler, MSG_GET_DATA);
    }

    /**
     * On item type 100, replaces the list with the reply and asks for each item's comments, one
     * request per item, so N items give N comment replies arriving in any order.
     */
    private void parseData(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // Emptying the old list also empties it for anything still holding it, before the
            // field moves to the reply's list.
            mData.clear();
            mData = (List<MaterialEntity>) entity.getData();
            mContentAdapter.setNewData(mData);
            // The id of each item's MaterialBean is both the cid parameter and part of the
            // request's what code.
            for (int i = 0; i < mData.size(); i++) {
                int id = ((MaterialBean) mData.get(i).getData()).getId();
                getComment(id);
            }
        }
    }

    /**
     * Uses the uid and token cached at onCreate, and tags the reply with MSG_COMMENTS + id so that
     * the handler routes it back here.
     */
    private void getComment(int id) {
        Map<String, String> param = new HashMap<>();
        param.put("mid", "" + mUid);
        param.put("token", mToken);
        param.put("cid", "" + id);
        MineApi.getMaterialComments(param, mHandler, MSG_COMMENTS + id);
    }

    /**
     * Finds the bean whose id equals what - MSG_COMMENTS and attaches the comments to it. Any
     * exception, such as a failed cast, is printed and swallowed, so one bad reply does not stop
     * the others.
     */
    private void parseComment(BaseEntity entity, int what) {
        int id = what - MSG_COMMENTS;
        try {
            if (entity.getItemType() == 100) {
                List<MaterialCommentBean> comments = (List<MaterialCommentBean>) entity.getData();
                for (int i = 0; i < mData.size(); i++) {
                    MaterialBean bean = (MaterialBean) mData.get(i).getData();
                    // The first match wins; with duplicate ids only the earlier item receives the
                    // comments.
                    if (id == bean.getId()) {
                        bean.setComments(comments);
                        mContentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // The adapter is refreshed only when the reply for the last item's id arrives,
            // successful or not. Replies for other ids update their bean and redraw the list.
            if (mData.size() > 0) {
                int bid = ((MaterialBean) mData.get(mData.size() - 1).getData()).getId();
                if (id == bid) {
                    mContentAdapter.setNewData(mData);
                    mContentAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates both lists before the adapters that wrap them, and sets up refresh, the title bar
     * and both RecyclerViews.
     */
    private void initView() {
        mData = new ArrayList();
        mTagData = new ArrayList();
        initRefresh(srl, this);
        // Only pull-to-refresh is used; the list does not page.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Empties the shown list at once, then reloads with the current sort and tag; the
                // spinner stops when MSG_GET_DATA arrives.
                mData.clear();
                mContentAdapter.notifyDataSetChanged();
                getData();
            }
        });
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
                showPopWindow();
            }
        });
        mItemAdapter = new MaterialItemAdapter(mTagData, this);
        mItemAdapter.setListener(this);
        // The tags scroll horizontally above the vertical content list.
        mTypeManager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvType.setLayoutManager(mTypeManager);
        rvType.setAdapter(mItemAdapter);

        mContentAdapter = new MaterialContentAdapter(mData, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_rv));
        rvContent.addItemDecoration(dividerItemDecoration);
        rvContent.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(mContentAdapter);
        indicator.setListener(this);

    }

    private void showPopWindow() {
        // Builds a new menu on every call and replaces mPopupWindow, so the dismiss calls inside
        // the listener act on the window just shown.
        mPopupWindow = new PostPopupWindow(this, new PostPopupWindow.IPostListener() {
            @Override
            public void postVideo(int type) {
                if (type == 1) {//发表图片
                    Utils.go2Activity(MaterialCenterActivity.this, PostPicActivity.class);
                    mPopupWindow.dismiss();
                } else if (type == 2) {//发表音频
                    Utils.go2Activity(MaterialCenterActivity.this, PostAudioActivity.class);
                    mPopupWindow.dismiss();
                } else if (type == 3) {//发表视频
                    Utils.go2Activity(MaterialCenterActivity.this, PostVideoActivity.class);
                    mPopupWindow.dismiss();
                } else if (type == 4) {//取消
                    mPopupWindow.dismiss();
                }
            }
        });
        //获取当前屏幕宽高
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final int width = windowManager.getDefaultDisplay().getWidth();
        final int height = windowManager.getDefaultDisplay().getHeight();
        mPopupWindow.setWidth(width);
        // Puts the menu at the bottom: y is the screen height minus the menu height plus the
        // status bar height, for example 1920 - 600 + 60 = 1380.
        mPopupWindow.showPopupWindow(0, height - mPopupWindow.getHeight() + Utils.getStatusBarHeight(this));
    }

    @Override
    public void sortType(int type) {
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> param = new HashMap<>();
        param.put("mid", "" + uid);
        param.put("token", token);
        // The tag filter stays as it is while only the sort changes.
        param.put("tags", mTag);
        switch (type) {
            case 1:
                mSort = "number_collection";
                mOrder = "desc";
                break;
            case 2:
                mSort = "number_collection";
                mOrder = "asc";
                break;
            case 4:
                mSort = "number_likes";
                mOrder = "desc";
                break;
            case 8:
                mSort = "number_likes";
                mOrder = "asc";
                break;
            case 16:
                mSort = "new";
                mOrder = "desc";
                break;
            case 32:
                mSort = "new";
                mOrder = "asc";
                break;
        }
        param.put("sort", mSort);
        param.put("order_type", mOrder);
        MineApi.getMaterialData(param, mHandler, MSG_GET_DATA);
    }

    /**
     * Checks only the clicked tag, then reloads with it. The indicator's current code maps to 1/2
     * collections, 4/8 likes or 16/32 newest. Any other code keeps the previous sort.
     */
    @Override
    public void onTagClick(String tag) {
        // Matching is by title, so if two tags share a title both are checked.
        for (MaterialTagBean bean : mTagData) {
            if (bean.getTitle().equals(tag)) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        mItemAdapter.setData(mTagData);
        mItemAdapter.notifyDataSetChanged();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> param = new HashMap<>();
        param.put("mid", "" + uid);
        param.put("token", token);
        mTag = tag;
        // Reads the sort code back from the indicator at click time and maps it the same way
        // sortType does.
        switch (indicator.getSortType()) {
            case 1:
                mSort = "number_collection";
                mOrder = "desc";
                break;
            case 2:
                mSort = "number_collection";
                mOrder = "asc";
                break;
            case 4:
                mSort = "number_likes";
                mOrder = "desc";
                break;
            case 8:
                mSort = "number_likes";
                mOrder = "asc";
                break;
            case 16:
                mSort = "new";
                mOrder = "desc";
                break;
            case 32:
                mSort = "new";
                mOrder = "asc";
                break;
        }
        param.put("sort", mSort);
        param.put("order_type", mOrder);
        param.put("tags", mTag);
        MineApi.getMaterialData(param, mHandler, MSG_GET_DATA);
    }

    @Override
    public void onSubmit(MaterialEntity entity) {
        dialogComment(entity);
    }

    /**
     * Shows a bottom sheet with a multi-line input; sending adds the comment to the list first and
     * then posts it.
     */
    private void dialogComment(MaterialEntity entity) {
        Dialog mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_comment, null);
        EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvComment = view.findViewById(R.id.tv_comment);
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);//设置顶部对齐
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is not rejected; whatever was typed is added and sent.
                String comment = etComment.getText().toString();
                MaterialBean uploadBean = (MaterialBean) entity.getData();
                // The new comment is appended to the bean's own list, so the item shows it before
                // the server replies. getComments must return a list here.
                List<MaterialCommentBean> comments = uploadBean.getComments();
                MaterialCommentBean bean = new MaterialCommentBean();
                MaterialCommentBean.MemberBean memberBean = new MaterialCommentBean.MemberBean();
                // The local copy carries only the username from preferences and the text.
                memberBean.setUsername((String) BJSharePreference.getInstance().get("username", ""));
                bean.setMember(memberBean);
                bean.setContent(comment);
                comments.add(bean);
                mContentAdapter.setNewData(mData);
                mContentAdapter.notifyDataSetChanged();
                playComment(entity, comment);
                // Records an analytics event labelled with the item's remark and the comment text.
                StatService.onEvent(MaterialCenterActivity.this, Utils.SOURCE_COMMENT, uploadBean.getRemark() + "-" + comment, 1);
                mDialog.dismiss();
            }
        });
        window.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
        Utils.doHideSoft(etComment, this, mDialog);
    }

    /**
     * Posts the comment for the item's id. The reply uses what 0, which the handler ignores, so
     * the local copy is never replaced by the server's version.
     */
    private void playComment(MaterialEntity entity, String comment) {
        MaterialBean uploadBean = (MaterialBean) entity.getData();
        Map<String, String> param = new HashMap<>();
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        param.put("mid", "" + uid);
        param.put("token", token);
        param.put("cid", "" + uploadBean.getId());
        param.put("content", comment);
        MineApi.submitMaterialComment(param, mHandler, 0);

    }

    /**
     * ll_push and mine_push both open the same screen.
     */
    @OnClick({R.id.ll_down, R.id.ll_collection, R.id.ll_push, R.id.mine_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_down://下载
                Utils.go2Activity(this, MineDownloadActivity.class);
                break;
            case R.id.ll_collection://收藏
                Utils.go2Activity(this, MyCollectionActivity.class);
                break;
            case R.id.ll_push://作品
                Utils.go2Activity(this, MinePushActivity.class);
                break;
            case R.id.mine_push://作品
                Utils.go2Activity(this, MinePushActivity.class);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BJLog.d("onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        BJLog.d("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same cleanup also runs from onBackPressed and onKeyDown, so it can run more than
        // once per exit.
        signOutActivity();
    }

    /**
     * 重写返回键事件
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        signOutActivity();
    }

    /**
     * 重写按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            signOutActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 停止音频播放并清除待处理消息
     */
    private void signOutActivity() {
        // The null check covers calls made before initView has built the adapter.
        if (mContentAdapter != null) {
            mContentAdapter.stopAudioPlayer();
        }
        // Passing null removes every pending message and callback, so API replies that arrive late
        // do not reach views after the screen goes.
        mHandler.removeCallbacksAndMessages(null);
    }
}
