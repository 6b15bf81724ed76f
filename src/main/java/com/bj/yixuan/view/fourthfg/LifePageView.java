/*
 * Shows a pull-to-refresh list of article items with a horizontal row of sub-category tags above
 * it; tapping an item opens ArticleDetailsActivity with that item's id. Requests go out through
 * LifeApi together with mHandler, and each reply comes back as a Message whose what code picks
 * parseContent or parseTags. The category sent is mSecondId when it is non-zero, otherwise the id
 * of the tag at mPosition in mTag's sub list. setChoose fetches the tag tree and reloads page 1
 * once the tags arrive. Refresh, updateGetData and tag taps reload page 1 directly. mData is the
 * list object shared with the video adapter.
 */
package com.bj.yixuan.view.fourthfg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.adapter.fourthfragment.LifeTagAdapter;
import com.bj.yixuan.adapter.fourthfragment.LifeVideoAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.bean.life.ArticleTypeBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifePageView extends LinearLayout {
    private RecyclerView             mRv;
    private RecyclerView             mRlTag;
    private LifeVideoAdapter         mVideoAdapter;
    private MyLinearLayoutManager    mLayoutManager;
    private SmartRefreshLayout       mSrl;
    /**
     * Index into mTypeData that picks which branch's sub tags fill the tag row after parseTags.
     */
    private int                      mFirstType = 0;
    /**
     * Zero means the category comes from the tapped tag; any other value is sent as the category
     * id as it is.
     */
    private int                      mSecondId     = 0;
    private Context                  mContext;
    private LifeTagAdapter           mTagAdapter;
    private MyLinearLayoutManager    mTagLinearLayoutManager;
    private ArticleTypeBean          mTag;
    private List<ArticleContentBean> mData;
    private List<ArticleTypeBean.SubBean> mTagData;
    /**
     * Holds the whole tag tree from the last successful tag reply.
     */
    private List<ArticleTypeBean> mTypeData = new ArrayList<>();
    /**
     * Index of the selected tag in mTag's sub list; getContent uses it only while mSecondId is 0.
     */
    private int                      mPosition = 0;
    /**
     * Every shown path sets this to 1 before a request, and load-more is turned off in
     * initRefresh.
     */
    private int                      mPage = 1;
    @BindView(R.id.tv_video)
    TextView                         tvVideo;
    @BindView(R.id.tv_text)
    TextView                         tvText;
    @BindView(R.id.tv_music)
    TextView                         tvMusic;
    /**
     * The constructor used for layout inflation; it leaves mTag null, so initView starts no
     * request.
     */
    public LifePageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * Unlike the constructors around it, this one and the next do not call initView, so no child
     * views or adapters are created.
     */
    public LifePageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LifePageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * mTag is set before initView because initView reads it both to load content and to fill the
     * tag row.
     */
    public LifePageView(Context context, ArticleTypeBean tag) {
        super(context);
        mContext = context;
        mTag = tag;
        initView();
    }

    /**
     * what codes passed to LifeApi so that the handler can tell content replies from tag replies.
     */
    private final int MSG_GET_CONTENT = 100;
    private final int MSG_TAGS = 101;
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_CONTENT:
                    // Stops the pull-to-refresh header for every content reply, whether it
                    // succeeded or not.
                    mSrl.finishRefresh();
                    parseContent((BaseEntity) msg.obj);
                    break;
                case MSG_TAGS:
                    parseTags((BaseEntity) msg.obj);
                    break;
            }
        }
    };
    /**
     * Only the tag request starts here; the content reload follows in parseTags once the new tags
     * are in place.
     */
    public void setChoose(int secondId,int firstType){
        mSecondId=secondId;
        mFirstType=firstType;
        getTags();
    }

    public void updateGetData(){
        // Resets to the first page and empties the shown list before the new request.
        mPage = 1;
        mData.clear();
        getContent();
    }
    private void initView() {
        mData=new ArrayList<>();
        mTagData = new ArrayList<>();
        // Inflated without a parent and then attached with addView below, so this view wraps the
        // whole layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_life_page, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mRlTag = view.findViewById(R.id.rl_tag);
        // Binds tvVideo, tvText and tvMusic from the inflated child, which is why it must follow
        // the inflate.
        ButterKnife.bind(this,view);
        // The adapter gets mData itself, so the clear and addAll calls elsewhere change what it
        // shows once it is notified.
        mVideoAdapter = new LifeVideoAdapter(mData, mContext);
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mVideoAdapter);
        initRefresh(mSrl, mContext);
        addView(view);
        mVideoAdapter.setRecyclerItemClickListener(new LifeVideoAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<ArticleContentBean> datas) {
                // Opens the details screen for the tapped item's id.
                go2Activity(datas.get(position).getId());
            }
        });
        // Runs before mTagData is assigned; getContent reads mTag directly, so only mTag has to be
        // set by now. A view inflated from a layout has no mTag, so it loads nothing here.
        if (mTag != null) {
            getContent();
        }
        if(Utils.needUpdateTheme()){
            tvVideo.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        Utils.changeBackgroundOfTheme(tvVideo);
        if (mTag != null) {
            // A copy, so later clears and refills of mTagData leave mTag's own sub list unchanged.
            mTagData = new ArrayList<>(mTag.getSub());
        }
        // parseTags refills this same list object in place rather than replacing it.
        mTagAdapter = new LifeTagAdapter(mTagData, getContext());
        mTagLinearLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mRlTag.setLayoutManager(mTagLinearLayoutManager);
        mRlTag.setAdapter(mTagAdapter);
        mTagAdapter.setRecyclerItemClickListener(new LifeTagAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<ArticleTypeBean.SubBean> datas) {
                // With mSecondId non-zero, getContent ignores mPosition, so a tap then only moves
                // the highlight and reloads the same category.
                mPosition = position;
                mTagAdapter.setPosition(mPosition);
                mTagAdapter.notifyDataSetChanged();
                mData.clear();
                mPage = 1;
                getContent();
            }
        });
    }

    private void go2Activity(int id) {
        Intent intent = new Intent(getContext(), ArticleDetailsActivity.class);
        // The details screen receives the id under the key "id".
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    private void getContent() {
        Map    map    = new HashMap();
        // Example: with mSecondId 0 and mPosition 2, cate_id is the id of the third sub tag; with
        // mSecondId 15, cate_id is "15".
        if (mSecondId == 0) {
            map.put("cate_id", mTag.getSub().get(mPosition).getId() + "");
        } else {
            map.put("cate_id", mSecondId + "");
        }
        // Both values are sent as strings.
        map.put("page", mPage + "");
        LifeApi.getArticleContent(map, mHandler, MSG_GET_CONTENT);
    }

    private void parseContent(BaseEntity entity) {
        try {
            // Only item type 100 is read as a list of articles; any other type is read as a
            // message string and shown as a toast.
            if (entity.getItemType() == 100) {
                List<ArticleContentBean> data = (List<ArticleContentBean>) entity.getData();
                // A page 1 reply replaces mData; later pages are appended.
                if (mPage == 1) {
                    mData.clear();
                }
                mData.addAll(data);
            } else {
                String err = (String) entity.getData();
                Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A failed cast or missing data is only printed, and the finally block still runs.
            e.printStackTrace();
        }
        finally {
            // Runs on every path, so the list is redrawn even after an error reply.
            mVideoAdapter.setData(mData);
            mVideoAdapter.notifyDataSetChanged();
        }
    }

    private void getTags() {
        // The tag request takes no parameters; the reply arrives as MSG_TAGS.
        LifeApi.getArticleTags(mHandler, MSG_TAGS);
    }

    private void parseTags(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                // The new tags are read as a list of ArticleTypeBean.
                List<ArticleTypeBean> data = (List<ArticleTypeBean>) entity.getData();
                // mTypeData is cleared first, so mFirstType indexes entries from this response.
                mTypeData.clear();
                mTypeData.addAll(data);
                mTagData.clear();
                // If mFirstType is outside the new list, the exception is caught below, the tag
                // row keeps its old entries and no content request is made.
                mTagData.addAll(mTypeData.get(mFirstType).getSub());
                // The adapter is given mSecondId alongside the refilled list before it redraws.
                mTagAdapter.setId(mSecondId);
                mTagAdapter.notifyDataSetChanged();
                mData.clear();
                mPage = 1;
                getContent();
            } else {
                Toast.makeText(getContext(), (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the header and footer, and makes a pull-down reload page 1 of the current
     * category.
     */
    public void initRefresh(SmartRefreshLayout refreshLayout, Context context) {
        refreshLayout.setDragRate(0.3f);   //显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setHeaderHeight(60);      //Header标准高度(显示下拉高度>=标准高度 触发刷新)
        refreshLayout.setFooterHeight(60);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Only pull-to-refresh is active, which fits mPage never moving past 1.
        refreshLayout.setEnableLoadMore(false);
        //触发刷新时操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mData.clear();
                getContent();
            }
        });
    }
    /**
     * Resets the three tabs to unselected text color and the gray rounded background.
     */
    private void cleanSelection() {
        tvMusic.setTextColor(getResources().getColor(R.color.color333));
        tvText.setTextColor(getResources().getColor(R.color.color333));
        tvVideo.setTextColor(getResources().getColor(R.color.color333));
        tvText.setBackground(getResources().getDrawable(R.drawable.add_gray_bg25));
        if(Utils.needUpdateTheme()){
            // The cast assumes add_gray_bg25 inflates to a GradientDrawable; the fill color is set
            // only when Utils.needUpdateTheme returns true.
            GradientDrawable drawable = (GradientDrawable) tvText.getBackground();
            drawable.setColor(Color.parseColor("#fff0f0f0"));
        }
        tvMusic.setBackground(getResources().getDrawable(R.drawable.add_gray_bg25));
        if(Utils.needUpdateTheme()){
            GradientDrawable drawable = (GradientDrawable) tvMusic.getBackground();
            drawable.setColor(Color.parseColor("#fff0f0f0"));
        }
        tvVideo.setBackground(getResources().getDrawable(R.drawable.add_gray_bg25));
        if(Utils.needUpdateTheme()){
            GradientDrawable drawable = (GradientDrawable) tvVideo.getBackground();
            drawable.setColor(Color.parseColor("#fff0f0f0"));
        }
    }
}
