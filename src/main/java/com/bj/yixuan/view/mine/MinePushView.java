/*
 * A LinearLayout that shows the signed-in user's published materials as a paged list, filtered by
 * mType. Building the view inflates the layout, wires the RecyclerView and pull-to-refresh, and
 * requests page mPagePosition at once. Replies come back on mHandler, which stops the refresh and
 * load-more animations and appends each page to mData, the list handed to the adapter. Deletes and
 * comment submissions arrive from the adapter through the listener callbacks. A successful delete
 * resets to page 1 and reloads, while a new comment is shown locally before its request is sent.
 */
package com.bj.yixuan.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MaterialPushAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.bean.MaterialCommentBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MaterialEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePushView extends LinearLayout implements MaterialPushAdapter.OnSubmitCommentListener {

    private Context mContext;

    private SmartRefreshLayout mSrl;

    private RecyclerView mRv;

    private MyLinearLayoutManager mLayoutManager;

    private MaterialPushAdapter mContentAdapter;

    private List<MaterialEntity> mData;

    /**
     * Picks the status filter in getPushData: 1 sends no status, 2 sends "1", 3 sends "2", and any
     * other value, including the default -1, sends "0".
     */
    private int mType = -1;

    private LinearLayout mLlEmpty;

    /**
     * 当前加载的页码
     */
    private int mPagePosition = 1;

    private final int GET_COURSE_DATA = 100;
    /**
     * Message code for list requests; mHandler routes it to parsePushData.
     */
    private final int GET_LIFE_DATA = 101;
    /**
     * Message code for delete requests; mHandler routes it to parseDeleteMaterial.
     */
    private final int DELETE_PUSH = 102;

    /**
     * Sets mType before initView, because initView creates the adapter with it and fires the first
     * request.
     */
    public MinePushView(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
        initView();
    }

    /**
     * mType stays -1 here, so the first request sends status "0".
     */
    public MinePushView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MinePushView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinePushView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Rebinds every row after pausing so the items redraw for the paused player.
     */
    public void pauseMusic(){
        if(mContentAdapter != null){
            mContentAdapter.pauseAudioPlayer();
            mContentAdapter.notifyDataSetChanged();
        }
    }

    public void stopMusic(){
        if(mContentAdapter != null){
            mContentAdapter.stopAudioPlayer();
        }
    }

    private void initView() {
        // Inflated without a parent; it is attached later by addView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_push_page, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mData = new ArrayList<>();

        mLayoutManager = new MyLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        // The adapter is given mData itself and mType as it is now.
        mContentAdapter = new MaterialPushAdapter(mData, this, mType);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext,R.drawable.divider_rv));
        mRv.addItemDecoration(decoration);
        mRv.setLayoutManager(new MyLinearLayoutManager(
                mContext, LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mContentAdapter);
        initRefresh(mSrl, mContext);
        addView(view);
        // Page 1 is requested as soon as the view is built.
        getPushData();
    }

    /**
     * 请求发布列表数据
     */
    private void getPushData() {
        BJLog.d("mType:" + mType);
        Map<String, String> map = new HashMap<>();
        // Missing preferences fall back to id -1 and an empty token.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");

        map.put("mid", mid + "");
        map.put("token", token);
        map.put("page", mPagePosition + "");
        // Example: updateData(2) sets mType 3, so this chain puts status "2".
        if (mType == 1) {
            // 不带 status 参数
        } else if (mType == 2) {
            map.put("status", "1");
        } else if (mType == 3) {
            map.put("status", "2");
        } else {
            map.put("status", "0");
        }
        // The reply is posted to mHandler with what = GET_LIFE_DATA.
        MineApi.getMaterialDMedia(map, mHandler, GET_LIFE_DATA);
    }

    /**
     * 解析数据
     * @param entity
     */
    private void parsePushData(BaseEntity entity) {
        try {
            // Item type 100 means success. Results are appended, so every path that reloads page 1
            // clears mData first.
            if (entity.getItemType() == 100) {
                List<MaterialEntity> data = (List<MaterialEntity>) entity.getData();
                mData.addAll(data);
                // The empty view appears only when the whole accumulated list is empty, not when a
                // later page returns nothing.
                if(mData.size() == 0){
                    mSrl.setVisibility(GONE);
                    mLlEmpty.setVisibility(VISIBLE);
                } else {
                    mSrl.setVisibility(VISIBLE);
                    mLlEmpty.setVisibility(GONE);
                }
            } else if (entity.getItemType() == -2
                    || entity.getItemType() == -1) {
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment so the next attempt asks for the same page.
                // Example: a failed load of page 3 sets the page back to 2. Page 1 is never
                // decremented.
                if (mPagePosition > 1) {
                    mPagePosition--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the adapter always ends up rebound to the current
            // mData.
            mContentAdapter.setNewData(mData);
            mContentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * cid names the material to delete. onDelete passes its int argument straight through as this
     * id.
     */
    private void deleteMaterial(int cid){

        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");

        Map<String,String> map = new HashMap<>();
        map.put("mid",mid+"");
        map.put("token",token);
        map.put("cid",cid+"");
        BJLog.d("mid:"+mid+"  cid:"+cid);
        MineApi.deletePushMaterial(map,mHandler,DELETE_PUSH);

    }

    private void parseDeleteMaterial(BaseEntity entity){

        try{
            // On success, the list is cleared and reloaded from page 1 so the removed item
            // disappears.
            if(entity.getItemType() == 100){
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                mPagePosition = 1;
                mData.clear();
                getPushData();
            }else{
                Toast.makeText(mContext, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * position is zero-based: 0 gives mType 1, 1 gives mType 2, and so on. The list then restarts
     * from page 1.
     */
    public void updateData(int position) {
        mType = position+1;
        mPagePosition = 1;
        mData.clear();
        getPushData();
    }

    public void initRefresh(SmartRefreshLayout smartRefreshLayout, Context context) {
        smartRefreshLayout.setDragRate(0.3f);//显示下拉高度/手指真实下拉高度=阻尼效果
        // Header and footer heights are set to 60.
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setFooterHeight(60);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // The page is advanced before the request. parsePushData rolls it back if the
                // reply is an error.
                mPagePosition++;
                getPushData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing here keeps the append in parsePushData from duplicating page 1.
                mPagePosition = 1;
                mData.clear();
                getPushData();
            }
        });
    }

    @Override
    public void onSubmit(MaterialEntity entity) {
        dialogComment(entity);
    }

    @Override
    public void onDelete(int position) {
        // The adapter's int is used as the material id, not a list index.
        deleteMaterial(position);
    }

    private void dialogComment(MaterialEntity entity) {
        // A new bottom dialog is built on every call.
        Dialog mDialog = new Dialog(mContext, R.style.dialog_bottom_full);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View root = View.inflate(mContext, R.layout.dialog_comment, null);

        final EditText etComment = root.findViewById(R.id.et_comment);
        TextView tvComment = root.findViewById(R.id.tv_comment);

        // Allows multi-line text that wraps instead of scrolling sideways.
        etComment.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etComment.setGravity(Gravity.TOP);
        etComment.setSingleLine(false);
        etComment.setHorizontallyScrolling(false);

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not checked, so an empty comment is still added and sent.
                String comment = etComment.getText().toString();
                // The entity's data is cast to MaterialBean, and its comment list is changed in
                // place. The new comment carries only the stored username and the content.
                List<MaterialCommentBean> comments = ((MaterialBean) entity.getData()).getComments();
                MaterialCommentBean mComment = new MaterialCommentBean();
                MaterialCommentBean.MemberBean mMember = new MaterialCommentBean.MemberBean();
                mMember.setUsername((String) BJSharePreference.getInstance().get("username", ""));
                mComment.setMember(mMember);
                mComment.setContent(comment);
                comments.add(mComment);

                // Rebinds so the new comment shows at once, before the server answers.
                mContentAdapter.setNewData(mData);
                mContentAdapter.notifyDataSetChanged();

                // The request goes out after the local update, and the dialog closes whatever the
                // outcome.
                playComment(entity, comment);

                mDialog.dismiss();
            }
        });

        window.setContentView(root, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private void playComment(MaterialEntity entity, String comment) {
        // Its id becomes the cid sent with the comment.
        MaterialBean bean = (MaterialBean) entity.getData();

        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("cid", bean.getId() + "");
        map.put("content", comment);
        // Posted with what = 0, which no case in mHandler matches, so the reply is not parsed.
        MineApi.submitMaterialComment(map,mHandler,0);

    }

    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_LIFE_DATA:
                    // Both animations are stopped because the request may have come from either a
                    // refresh or a load-more.
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parsePushData((BaseEntity)msg.obj);
                    break;
                // Delete replies need no animation handling, since no pull gesture starts them.
                case DELETE_PUSH:
                    parseDeleteMaterial((BaseEntity)msg.obj);
                    break;
            }
        }
    };

}
