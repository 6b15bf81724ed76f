/*
 * Article search screen that uses its own handler rather than TitleBarActivity's. The starting
 * term comes from the "search" extra and is searched at once; the search button replaces mSearch
 * and starts again at page 1. Pull-to-refresh also starts again, while load-more moves to the next
 * page. Each reply stops both indicators before parseListData merges it. mSearch and mPage are
 * read by getData and changed by the listeners.
 */
package com.bj.yixuan.activity.fourthfg;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.LifeSearchAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.ArticleEntity;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the life tab's articles by title (the "search" extra, then the search box) and lists
 * them page by page; a result opens its article.
 */
public class FourthSearchActivity extends BaseActivity {
    /**
     * The what code that tags search replies for mHandler.
     */
    private static final int MSG_LIST = 1000;

    private EditText etSearch;
    private View llEmpty;
    private SmartRefreshLayout srl;
    private LifeSearchAdapter mAdapter;
    private List<ArticleEntity> mData = new ArrayList<>();
    /**
     * The current term, sent as the title filter. It is null if the extra was absent and nothing
     * has been typed.
     */
    private String mSearch;
    private int mPage = 1;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LIST) {
                // Both indicators are finished no matter which gesture started the request.
                srl.finishLoadMore();
                srl.finishRefresh();
                parseListData((BaseEntity) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_third_search);
        ImmersionBar.with(this).barColor(R.color.all_color).statusBarDarkFont(true).init();
        mSearch = getIntent().getStringExtra("search");
        TitleBar tb = findViewById(R.id.tb);
        etSearch = findViewById(R.id.et_search);
        llEmpty = findViewById(R.id.ll_empty);
        srl = findViewById(R.id.srl);
        RecyclerView rvSearch = findViewById(R.id.rv_search);

        tb.setTitle("搜索");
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
        etSearch.setText(mSearch);
        // Puts the cursor at the end of the prefilled text.
        etSearch.setSelection(etSearch.getText().length());
        mAdapter = new LifeSearchAdapter(mData, this);
        rvSearch.setLayoutManager(new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSearch.setAdapter(mAdapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String info = etSearch.getText().toString();
                // An empty box keeps the earlier term and page and sends no request.
                if (TextUtils.isEmpty(info)) {
                    Toast.makeText(FourthSearchActivity.this, "请输入想搜索的内容！", Toast.LENGTH_SHORT).show();
                } else {
                    mSearch = info;
                    // A new term starts from page 1, so its results replace the old ones.
                    mPage = 1;
                    getData();
                }
            }
        });
        initRefresh(srl, this);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; parseListData steps it back if that page fails.
                mPage++;
                getData();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The same mid and token pair that TitleBarActivity.userParams builds: -1 and "" when
        // there is no login.
        map.put("mid", "" + BJSharePreference.getInstance().get("id", -1));
        map.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        map.put("title", mSearch);
        map.put("page", "" + mPage);
        // This search uses LifeApi.getTypeContent, not getArticleContent.
        LifeApi.getTypeContent(map, mHandler, MSG_LIST);
    }

    /**
     * Page 1 replaces the list and later pages add to it.
     */
    private void parseListData(BaseEntity entity) {
        // A failed load-more moves mPage back. For example, if page 3 fails, mPage is left at 2,
        // so the next load-more asks for 3 again.
        if (entity.getItemType() != 100 && mPage > 1) mPage--;
        if (entity.getItemType() == 100) {
            if (mPage == 1) mData.clear();
            mData.addAll((List<ArticleEntity>) entity.getData());
            mAdapter.notifyDataSetChanged();
            // When a refresh returns no items, the empty view is shown in place of the list.
            llEmpty.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
            srl.setVisibility(mData.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (entity.getData() instanceof String) {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending replies so the handler does not touch views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
