/*
 * Shows one feedback category as a paged list with pull-to-refresh and load-more. Constructing it
 * with a type runs initView, which sets up the list and refresh layout and requests page 1.
 * getData sends the user id, token, type and page through MineApi, and the reply comes back to
 * mHandler as MSG_GET_LIST. parseListData then appends the reply to mData and refreshes the
 * adapter. mPagePosition and mData are shared by the refresh callbacks and the reply path, which
 * is why a failed page is rolled back.
 */
package com.bj.yixuan.view.mine;

import android.content.Context;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.FeedbackItemAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.FeedbackBean;
import com.bj.yixuan.bean.mine.FeedbackTypeBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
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

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class FeedbackView extends LinearLayout {

    private Context mContext;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private List<FeedbackBean> mData;
    private FeedbackItemAdapter mAdapter;
    private MyLinearLayoutManager mLayoutManager;
    /**
     * This is the 1-based page number sent as "page". Load-more raises it before the request, and
     * refresh resets it to 1.
     */
    private int mPagePosition = 1;
    private LinearLayout mLlEmpty;
    private FeedbackTypeBean mType;

    /**
     * This value serves both as the message code for the reply and as the item type that marks a
     * successful result in parseListData.
     */
    private final int MSG_GET_LIST = 100;

    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The same message answers both a refresh and a load-more, so both spinners are
            // stopped before parsing.
            if(msg.what == MSG_GET_LIST){
                mSrl.finishLoadMore();
                mSrl.finishRefresh();
                parseListData((BaseEntity)msg.obj);
            }
        }
    };

    public FeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FeedbackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FeedbackView(Context context, FeedbackTypeBean type) {
        super(context);
        mContext = context;
        mType = type;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fg_discovery_rv,null);
        mSrl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        mData = new ArrayList<>();
        mAdapter = new FeedbackItemAdapter(mData,mContext);
        mLayoutManager = new MyLinearLayoutManager(getContext(),RecyclerView.VERTICAL,false);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        // Adds 5dp above and below every row, so two neighbouring rows sit 10dp apart.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = UIUtil.dip2px(view.getContext(), 5);
                outRect.bottom = UIUtil.dip2px(view.getContext(), 5);
            }
        });
        initRefresh(mSrl,mContext);
        addView(view);
        getData();
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        // The user id and token are read from shared preferences; when the id is missing, mid is
        // sent as "-1".
        int id = (int) BJSharePreference.getInstance().get("id",-1);
        String token = (String) BJSharePreference.getInstance().get("token","");
        map.put("mid",id + "");
        map.put("token",token);
        map.put("type",mType.getType() + "");
        map.put("page",mPagePosition + "");
        MineApi.getFeedbackList(map,mHandler,MSG_GET_LIST);
    }

    private void parseListData(BaseEntity entity) {
        boolean loaded = false;
        try {
            // Any other item type means the request failed and getData holds an error message,
            // which is shown as a toast.
            if(entity.getItemType() == MSG_GET_LIST){
                List<FeedbackBean> list = (List<FeedbackBean>) entity.getData();
                BJLog.d("list size:" + list.size());
                // The empty view appears only when this page and everything already loaded are
                // both empty. For example, a later page with 0 items after 20 loaded rows keeps
                // the list visible.
                if(list.size() == 0 && mData.size() == 0){
                    mLlEmpty.setVisibility(VISIBLE);
                    mSrl.setVisibility(GONE);
                }else {
                    mLlEmpty.setVisibility(GONE);
                    mSrl.setVisibility(VISIBLE);
                }
                mData.addAll(list);
                loaded = true;
            }else {
                String error = (String) entity.getData();
                Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // A later page that fails or throws steps the page number back, so the next load-more
            // asks for it again. If page 3 fails, the number becomes 2, and the next load-more
            // requests 3 again. Page 1 stays at 1.
            if (!loaded && mPagePosition > 1) {
                mPagePosition--;
            }
            // This runs on success and failure alike, so the adapter always shows the current
            // mData.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initRefresh(SmartRefreshLayout refreshlayout, Context context) {
        refreshlayout.setDragRate(0.3f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshlayout.setHeaderHeight(60f);
        refreshlayout.setFooterHeight(60f);
        ClassicsHeader classicsHeader = new ClassicsHeader(context);
        refreshlayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        refreshlayout.setRefreshFooter(classicsFooter);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPagePosition ++;
                getData();
            }
        });
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying right away removes the old rows before the new page 1
                // arrives. The reply is then appended to an empty list instead of duplicating the
                // old rows.
                mPagePosition = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }
}
