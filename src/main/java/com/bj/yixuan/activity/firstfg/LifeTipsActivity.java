/*
 * Loads life tip articles (is_life=1) into a RecyclerView with pull-to-refresh and load-more.
 * mPage is shared by the listeners and onReply: refresh resets it to 1, load-more raises it before
 * the request, and a failed reply steps it back. A tap opens the article's detail screen by its
 * id.
 */
package com.bj.yixuan.activity.firstfg;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.TitleBarActivity;
import com.bj.yixuan.adapter.firstfragment.HomeLifeTipsAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.bean.life.ArticleContentBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 生活小贴士: the life tip articles page by page; a tap opens the article.
 */
public class LifeTipsActivity extends TitleBarActivity {
    private SmartRefreshLayout srl;
    private HomeLifeTipsAdapter mAdapter;
    private List<ArticleContentBean> mData = new ArrayList<>();
    /**
     * The 1-based page sent with the next request.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_tips);
        RecyclerView rv = findViewById(R.id.rv);
        mAdapter = new HomeLifeTipsAdapter(mData, this);
        rv.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setRecyclerItemClickListener(new HomeLifeTipsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<ArticleContentBean> data) {
                Utils.goLifeDetailsActivity(data.get(position).getId(), LifeTipsActivity.this);
            }
        });
        srl = findViewById(R.id.srl);
        // The refresh and load-more listeners are set after initRefresh.
        initRefresh(srl, this);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, and onReply undoes the step if that page fails. For
                // example, if page 3 fails, mPage drops back to 2, so the next load-more asks for
                // 3 again.
                mPage++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> map = userParams();
        // Limits the results to life tip articles.
        map.put("is_life", "1");
        map.put("page", "" + mPage);
        LifeApi.getArticleContent(map, mHandler, MSG_GET_DATA);
    }

    /**
     * Page 1 replaces the list, later pages are added to it.
     */
    @Override
    protected void onReply(BaseEntity entity) {
        // Both indicators are stopped whatever the outcome, since one reply path serves both
        // refresh and load-more.
        srl.finishRefresh();
        srl.finishLoadMore();
        if (entity.getItemType() == 100) {
            if (mPage == 1) {
                mData.clear();
            }
            mData.addAll((List<ArticleContentBean>) entity.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            // A failed page 1 leaves mPage at 1; it never drops below that.
            if (mPage > 1) {
                mPage--;
            }
            showMessage(entity);
        }
    }
}
