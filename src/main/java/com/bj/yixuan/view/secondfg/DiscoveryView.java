/*
 * Shows a vertical, pull-to-refresh list of recommendation items that are fetched page by page
 * from the server and appended to one shared list. initView builds the list and its refresh
 * controls, then requests page 1. getData sends the stored member id and token together with mType
 * and the page number. The reply comes back to mHandler, which stops both refresh animations and
 * passes it to parseListData. Pull-to-refresh, load-more and refreshData all change mPagePosition
 * and mData before fetching, and tapping an item opens its detail screen.
 */
package com.bj.yixuan.view.secondfg;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.adapter.fourthfragment.DiscoveryItemAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.home.RecommendBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.RefreshBoutiqueEvent;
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

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;

public class DiscoveryView extends LinearLayout
{
    private Context mContext;
    /**
     * Sent as the "type" request field; it stays -1 when the view is built through the
     * attribute-set constructor.
     */
    private int mType = -1;
    /**
     * 1-based page to request next; load-more raises it before fetching and parseListData lowers
     * it again if that page fails.
     */
    private int mPagePosition = 1;
    /**
     * Same list instance handed to the adapter, so clear and addAll here change what the adapter
     * shows.
     */
    private List<RecommendBean> mData;
    private SmartRefreshLayout mSrl;
    private RecyclerView mRv;
    private DiscoveryItemAdapter mAdapter;
    private MyLinearLayoutManager mLayoutManager;
    private final int MSG_GET_LIST = 100;
    private RecommendBean mBean;

    private BJHandler mHandler = new BJHandler()
    {
        @Override
        public void handleMessage(@NonNull Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_LIST)
            {
                // One message answers both a refresh and a load-more request, so both indicators
                // are stopped whichever one started it.
                mSrl.finishLoadMore();
                mSrl.finishRefresh();
                parseListData((BaseEntity) msg.obj);
            }
        }
    };

    public DiscoveryView(Context context, int type)
    {
        super(context);
        mContext = context;
        mType = type;
        initView();
    }

    public DiscoveryView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DiscoveryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public DiscoveryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView()
    {
        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // view is attached with addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fg_discovery_rv, null);
        mSrl = view.findViewById(R.id.srl);
        mRv = view.findViewById(R.id.rv);
        mData = new ArrayList<>();

        mAdapter = new DiscoveryItemAdapter(mData, mContext);
        mLayoutManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setAdapter(mAdapter);

        mAdapter.setListener(new DiscoveryItemAdapter.OnOperationListener()
        {
            @Override
            public void onItemClick(int position, List<RecommendBean> data)
            {
                // position indexes into the list the adapter passes back, and only the item id
                // travels to the detail screen.
                go2Activity(data.get(position).getId());
            }
        });
        mRv.addItemDecoration(new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
            {
                // 5dp above and 5dp below each item, so neighbouring items end up 10dp apart.
                outRect.top = UIUtil.dip2px(view.getContext(), 5f);
                outRect.bottom = UIUtil.dip2px(view.getContext(), 5f);
            }
        });
        initRefresh(mSrl, mContext);
        addView(view);
        // The first fetch runs during construction, with mPagePosition still 1.
        getData();
    }


    private void go2Activity(int tid)
    {
        Intent intent = new Intent(getContext(), RecommendDetailsActivity.class);
        intent.putExtra("id", tid);
        getContext().startActivity(intent);
    }

    private void getData()
    {
        Map map = new HashMap<String, String>();
        // With no stored login, id is -1 and token is empty, so the request sends "mid"="-1"; the
        // cast expects an Integer in the preferences.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", id + "");
        map.put("token", token);
        map.put("type", mType + "");
        map.put("page", mPagePosition + "");
        HomeApi.getRecommendList(map, mHandler, MSG_GET_LIST);
    }

    private void parseListData(BaseEntity entity)
    {
        // Set only after a page is actually appended, so the finally block can tell success from a
        // server error or an exception.
        boolean loaded = false;
        try
        {
            // 100 marks a successful response
            if (entity.getItemType() == 100)
            {
                List<RecommendBean> data = (List<RecommendBean>) entity.getData();
                mData.addAll(data);
                loaded = true;
            } else
            {
                String data = (String) entity.getData();
                Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        } finally
        {
            // Rolls back a failed load-more. For example, page 2 to 3 fails and the counter
            // returns to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
            if (!loaded && mPagePosition > 1)
            {
                mPagePosition--;
            }
            // Runs even when an exception occurred, such as a null entity or data of the wrong
            // type, so the adapter always matches mData.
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
                // Incremented before the request; parseListData undoes the step if that page
                // cannot be loaded.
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
                // Cleared and redrawn before the request, so old items disappear while page 1 is
                // loading.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }

    @Subscribe
    public void refreshData(RefreshBoutiqueEvent event)
    {
        mPagePosition = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }
}
