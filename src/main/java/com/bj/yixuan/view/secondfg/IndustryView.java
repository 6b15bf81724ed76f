/*
 * Shows a vertical, pull-to-refresh list of industry items filtered by a tag, loading them from
 * the server page by page. initView builds the list, wires item clicks and refresh controls, and
 * fetches page 1. getData sends the member id, token, tag and page, and the reply arrives at
 * mHandler, which stops both refresh animations and passes it to parseListData to append items.
 * mPagePosition and mData are shared between load-more, which moves to the next page, and
 * pull-to-refresh, which clears everything and starts again at page 1.
 */
package com.bj.yixuan.view.secondfg;

import android.content.Context;
import android.content.Intent;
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
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;
import com.bj.yixuan.adapter.secondfragment.IndustryItemAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.home.IndustryBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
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

public class IndustryView extends LinearLayout
{

    private Context mContext;
    private List<IndustryBean> mData;
    private int mType = -1;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private IndustryItemAdapter mAdapter;
    private MyLinearLayoutManager mLayoutManager;
    private int mPagePosition = 1;
    private final int MSG_GET_LIST = 100;
    /**
     * Sent as the "tags" request field and passed on as the "type" extra to the detail screen; it
     * is null when the view is built from XML attributes.
     */
    private String mTag;
    private BJHandler mHandler = new BJHandler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_LIST)
            {
                // A single message serves both refresh and load-more, so both indicators are
                // finished.
                mSrl.finishLoadMore();
                mSrl.finishRefresh();
                parseListData((BaseEntity) msg.obj);
            }
        }
    };


    public IndustryView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public IndustryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public IndustryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public IndustryView(Context context,String tag)
    {
        super(context);
        mContext = context;
        mTag = tag;
        initView();
    }

    private void initView()
    {
        mData = new ArrayList<>();
        // Inflated without a parent, so the root layout parameters from the layout file are not
        // applied before addView attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fg_discovery_rv, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mAdapter = new IndustryItemAdapter(mData, mContext);
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);
        mAdapter.setListener(new IndustryItemAdapter.OnOperationListener()
        {
            @Override
            public void onItemView(int position, List<IndustryBean> data)
            {
                go2Activity(data.get(position).getId());
            }
        });
        initRefresh(mSrl, mContext);
        addView(view);
        // Fetches page 1 as soon as the view is built.
        getData();
    }

    private void go2Activity(int id)
    {
        Intent intent = new Intent(getContext(), IndustryDetailsActivity.class);
        intent.putExtra("id",id);
        // The detail screen gets the tag this list was filtered by, together with the item id.
        intent.putExtra("type",mTag);
        getContext().startActivity(intent);
    }

    /**
     * Public, so callers can request the current mPagePosition again; the results are appended to
     * mData rather than replacing it.
     */
    public void getData(){
        Map map = new HashMap<String, String>();
        // Without a stored login, the request carries id -1 and an empty token.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("tags",mTag);
        map.put("page", mPagePosition + "");
        HomeApi.getIndustryList(map, mHandler, MSG_GET_LIST);
    }

    private void parseListData(BaseEntity entity)
    {
        try
        {
            // 100 marks a successful response
            if (entity.getItemType() == 100)
            {
                List<IndustryBean> data = (List<IndustryBean>) entity.getData();
                mData.addAll(data);
            } else
            {
                // The page is stepped back only on a non-success code. For example, a failed
                // request for page 3 returns the counter to 2, and page 1 is never lowered. An
                // exception leaves the counter unchanged.
                if (mPagePosition > 1) mPagePosition--;
                // On a non-success code the payload is expected to be a message string and is
                // shown to the user as-is.
                String data = (String) entity.getData();
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        } finally
        {
            // Runs on every outcome, so the adapter is refreshed even after a caught exception.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }


    public void initRefresh(SmartRefreshLayout mSrl, Context context)
    {
        mSrl.setDragRate(0.3f);  //显示下拉高度/手指真实下拉高度=阻尼效果
        mSrl.setHeaderHeight(60);
        mSrl.setFooterHeight(60);
        mSrl.setRefreshHeader(new ClassicsHeader(context));
        mSrl.setRefreshFooter(new ClassicsFooter(context));
        mSrl.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // Load-more advances the page first, then fetches it; new items are appended after
                // the existing ones.
                mPagePosition++;
                getData();
            }
        });

        mSrl.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                mPagePosition = 1;
                // Clearing before the fetch empties the list on screen until the new page 1
                // arrives.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }
}
