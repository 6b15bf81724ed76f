/*
 * Lists the user's collected materials with their comments and lets the user add a comment to one.
 * getData asks MineApi for the collection. parseData takes the reply list as mData and sends one
 * comment request per item, each tagged with its own message code. parseComment attaches each
 * reply to the matching item, and once mPendingComments reaches zero it hands mData to the adapter
 * in one refresh. A comment written in the bottom dialog is added locally and shown at once, then
 * sent to the server.
 */
package com.bj.yixuan.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MaterialCollectionAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialCommentBean;
import com.bj.yixuan.bean.mine.MaterialCollectionBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialCollectionEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineDownloadActivity extends BaseActivity implements MaterialCollectionAdapter.OnSubmitCommentListener, MaterialCollectionAdapter.OnDeleteCollectionListener {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;

    private MaterialCollectionAdapter mAdapter;
    private MyLinearLayoutManager mManager;
    private List<MaterialCollectionEntity> mData;
    // Comment replies still awaited for the items of mData.
    private int mPendingComments;

    /**
     * Read once in initView and used by getComment; getData and playComment read the preferences
     * again themselves.
     */
    private int mUid = -1;
    private String mToken = "";

    private final int MSG_GET_DATA = 1000;
    // comment replies use MSG_COMMENTS + collection id as message code
    private final int MSG_COMMENTS = 1050;
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_DATA) {
                parseData((BaseEntity) msg.obj);
            }
            // MSG_GET_DATA (1000) lies below MSG_COMMENTS, so the two branches never both match.
            // Other codes at or below 1050, such as the 0 used when submitting a comment, are
            // ignored here.
            if (msg.what > MSG_COMMENTS) {
                parseComment((BaseEntity) msg.obj, msg.what);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_download);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barColor(R.color.all_color)
                .statusBarDarkFont(true)
                .init();
        initView();
        getData();
    }

    private void initView() {
        mUid = (int) BJSharePreference.getInstance().get("id", -1);
        mToken = (String) BJSharePreference.getInstance().get("token", "");
        super.initRefresh(srl, this);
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

            }
        });
        mData = new ArrayList<>();
        // The adapter starts over this empty list. parseData later points mData at a new list, so
        // the adapter sees the new items only after setNewData.
        mAdapter = new MaterialCollectionAdapter(mData, this, this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.divider_rv));
        rv.addItemDecoration(dividerItemDecoration);
        mManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mManager);
        rv.setAdapter(mAdapter);
    }

    private void getData() {
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", mid + "");
        map.put("token", token);
        MineApi.getMyCollectionMaterial(map, mHandler, MSG_GET_DATA);
    }

    private void parseData(BaseEntity entity) {
        // Only a reply of item type 100 is used; any other leaves the screen unchanged.
        if (entity.getItemType() == 100) {
            // mData now refers to the reply's list, not the one the adapter holds, so nothing new
            // is drawn until parseComment calls setNewData.
            mData = (List<MaterialCollectionEntity>) entity.getData();
            // An empty list shows tv_null and returns before any comment request, so
            // mPendingComments keeps its earlier value and the adapter is not refreshed.
            if (mData.size() == 0) {
                tvNull.setVisibility(View.VISIBLE);
                return;
            } else {
                tvNull.setVisibility(View.GONE);
            }
            // The counter is set to the full count before any request goes out, so every reply
            // counts down from the same total.
            mPendingComments = mData.size();
            for (int i = 0; i < mData.size(); i++) {
                // Each entity's data is cast to MaterialCollectionBean, and its id becomes the cid
                // of that item's comment request.
                MaterialCollectionBean bean = (MaterialCollectionBean) mData.get(i).getData();
                getComment(bean.getId());
            }
        }
    }

    private void getComment(int cid) {
        Map<String, String> map = new HashMap<>();
        map.put("mid", mUid + "");
        map.put("token", mToken);
        map.put("cid", cid + "");
        // For cid 7 the code is 1057; the handler sends it to parseComment, where subtracting 1050
        // gives 7 again.
        MineApi.getMaterialComments(map, mHandler, MSG_COMMENTS + cid);
    }

    private void parseComment(BaseEntity obj, int what) {
        int cid = what - MSG_COMMENTS;
        // A reply of another item type stores nothing but still counts down below, so one failed
        // request does not hold back the refresh.
        if (obj.getItemType() == 100) {
            List<MaterialCommentBean> comments = (List<MaterialCommentBean>) obj.getData();
            for (int i = 0; i < mData.size(); i++) {
                MaterialCollectionBean bean = (MaterialCollectionBean) mData.get(i).getData();
                // The first item with a matching id takes the list, and the loop stops there.
                if (cid == bean.getId()) {
                    bean.setComments(comments);
                    break;
                }
            }
        }
        // The adapter is refreshed only when the last of the replies arrives, whichever item it is
        // for. The earlier ones only store their comments.
        if (--mPendingComments == 0) {
            // With ids 7, 9 and 12, replies arriving as 1062, 1057, 1059 take the counter from 3
            // to 2 to 1 to 0, and the refresh runs on the reply for id 9.
            mAdapter.setNewData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubmit(MaterialCollectionEntity bean) {
        dialogComment(bean);
    }

    /**
     * Each call builds a new dialog pinned to the bottom at full screen width, with a multi-line
     * text box that wraps and starts at the top.
     */
    private void dialogComment(MaterialCollectionEntity bean) {
        Dialog mDialog = new Dialog(this, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mDialog.setCancelable(true);
        final Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View v = View.inflate(this, R.layout.dialog_comment, null);
        EditText etComment = v.findViewById(R.id.et_comment);
        TextView tvComment = v.findViewById(R.id.tv_comment);
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString();
                // The new comment goes into the item's own list with the stored username as
                // author. The adapter redraws before playComment sends it, so it shows at once
                // whatever the server replies, and empty text is added as well.
                List<MaterialCommentBean> comments = ((MaterialCollectionBean) bean.getData()).getComments();
                MaterialCommentBean commentBean = new MaterialCommentBean();
                MaterialCommentBean.MemberBean mb = new MaterialCommentBean.MemberBean();
                mb.setUsername((String) BJSharePreference.getInstance().get("username", ""));
                commentBean.setMember(mb);
                commentBean.setContent(comment);
                comments.add(commentBean);
                mAdapter.setNewData(mData);
                mAdapter.notifyDataSetChanged();
                playComment(bean, comment);
                mDialog.dismiss();
            }
        });
        window.setContentView(v, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * Sends the item's id as cid and the typed text as content. The reply comes back under code 0,
     * which the handler does not act on.
     */
    private void playComment(MaterialCollectionEntity bean, String comment) {
        MaterialCollectionBean bn = (MaterialCollectionBean) bean.getData();
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", "" + bn.getId());
        map.put("content", comment);
        MineApi.submitMaterialComment(map, mHandler, 0);
    }

    @Override
    public void onDeleteCollection(int pos) {

    }

    /**
     * ll_push opens the push screen and closes this one. ll_collection opens the collection screen
     * and keeps this one on the back stack. ll_down, this screen's own tab, does nothing.
     */
    @OnClick({R.id.ll_push, R.id.ll_down, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_push:
                Utils.go2Activity(this,MinePushActivity.class);
                finish();
                break;
            case R.id.ll_down:
                break;
            case R.id.ll_collection:
                Utils.go2Activity(this,MyCollectionActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps late list or comment replies from reaching parseData or
        // parseComment after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }
}
