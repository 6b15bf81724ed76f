/*
 * Custom LinearLayout that shows a two-column grid of products for one industry tag, fetched page
 * by page from the server. initView builds the grid and adapter, wires the refresh and load-more
 * gestures, adds the inflated layout to itself and requests the first page. getData sends the
 * stored member id, token, tag title and current page through BJApi, and mHandler receives the
 * reply, ends both animations and passes it to parseListData. mPagePosition and mData are shared
 * by the gesture listeners and the parser.
 */
package com.bj.yixuan.view.thirdfg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.adapter.secondfragment.ProductsListAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.ProduceBean;
import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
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

public class ProductsView extends LinearLayout {
    private int mType=-1;
    private Context mContext;
    private IndustryTagBean mTypeBean;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private ProductsListAdapter mAdapter;
    /**
     * One-based page number sent as the page parameter. The listeners move it, and a failed reply
     * steps it back.
     */
    private int mPagePosition=1;
    /**
     * The adapter receives this same list instance, so it is cleared and appended in place rather
     * than replaced.
     */
    private List<ProduceBean> mData;
    private GridLayoutManager mLayoutManager;

    public ProductsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ProductsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProductsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * mTypeBean must be set before initView runs, because initView ends by calling getData, which
     * reads its title.
     */
    public ProductsView(Context context, IndustryTagBean mTypeBean) {
        super(context);
        this.mContext = context;
        this.mTypeBean = mTypeBean;
        initView();
    }

    private void initView() {
        mData=new ArrayList<>();
        // Inflated without a parent, then attached to this layout by addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fg_discovery_rv, null);
        mSrl =  view.findViewById(R.id.srl);
        mRv =  view.findViewById(R.id.rv);
        mAdapter = new ProductsListAdapter(mData, mContext);
        mLayoutManager = new GridLayoutManager(mContext,2);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        // Adds 5 pixels on each side of every cell, so two neighbouring cells sit 10 apart while
        // the outer edges get 5.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left=5;
                outRect.right=5;
            }
        });
        // A tap passes the position and the adapter's list, and the product's id is forwarded to
        // the detail screen.
        mAdapter.setListener(new ProductsListAdapter.OnOperationListener() {
            @Override
            public void onItemView(int i, List<ProduceBean> data) {
                go2Activity(data.get(i).getId());
            }
        });
        initRefresh(mSrl, mContext);
        this.addView(view);
        getData();
    }

    private void go2Activity(int id) {
        Intent intent=new Intent(getContext(), ProductsDetailsActivity.class);
        intent.putExtra("id",id);
        getContext().startActivity(intent);
    }

    public void getData(){
        Map<String, String> map=new HashMap<>();
        // The member id defaults to -1 and the token to an empty string when nothing is stored.
        int id= (int) BJSharePreference.getInstance().get("id",-1);
        String token= (String) BJSharePreference.getInstance().get("token","");
        map.put("mid",""+id);
        map.put("token",token);
        map.put("tags",""+mTypeBean.getTitle());
        map.put("page",""+mPagePosition);
        // The handler and MSG_GET_DATA are passed so the reply reaches mHandler's matching case.
        BJApi.getProducesList(map,mHandler,MSG_GET_DATA);
    }
    private final int MSG_GET_DATA=1000;
    private BJHandler mHandler=new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_DATA:
                    // Both animations are ended, because one message code serves the initial load,
                    // refresh and load-more.
                    mSrl.finishLoadMore();
                    mSrl.finishRefresh();
                    parseListData((BaseEntity)msg.obj);
                    break;
            }
        }
    };
    private void parseListData(BaseEntity obj) {
        try {
            // Item type 100 marks a list reply whose rows are appended. Any other type carries a
            // message string that is shown as a toast.
            if(obj.getItemType()==100){
                List data= (List) obj.getData();
                mData.addAll(data);
            }else {
                // Undoes the load-more increment so the same page is asked for again. For example,
                // a failed page 3 leaves the counter at 2, and the next load-more requests 3
                // again. Page 1 is never decremented.
                if(mPagePosition>1){
                    mPagePosition--;
                }
                String msg= (String) obj.getData();
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            // Runs on every outcome, so the grid always matches mData, including after a refresh
            // has cleared it.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void initRefresh(SmartRefreshLayout srl, Context mContext) {
        srl.setDragRate(0.3f);
        srl.setHeaderHeight(60);
        srl.setFooterHeight(60);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        srl.setRefreshHeader(classicsHeader);//启用下拉刷新
        srl.setRefreshFooter(classicsFooter);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // The next page's rows are appended by parseListData rather than replacing the
               // current ones.
               mPagePosition++;
               getData();
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPagePosition=1;
                // Clearing and notifying before the request empties the grid at once, so page 1
                // replaces the old rows instead of duplicating them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

}
