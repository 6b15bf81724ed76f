/*
 * Shows the user's coin total and a paged list of coin records. initView starts two requests, one
 * for user info and one for the first record page, and passes mHandler plus a request code to
 * each. mHandler switches on msg.what to send each reply to its parse method. Pull-to-refresh and
 * load-more reuse getCoinRecord, with mPage choosing the page and mData holding every row loaded
 * so far. mPage must be set before each call.
 */
package com.bj.yixuan.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MyCoinAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.MyCoinEntify;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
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

public class MyCoinActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.tv_null)
    TextView tvNull;
    /**
     * Adapter and list share the mData instance, so changes to mData show once
     * notifyDataSetChanged runs.
     */
    private MyCoinAdapter mAdapter;
    /**
     * Holds all loaded rows, not one page: each successful reply appends, and only a refresh
     * clears it.
     */
    private List<MyCoinEntify> mData;
    private MyLinearLayoutManager mManager;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * 1-based page number sent as "page". Load-more raises it before fetching, refresh resets it
     * to 1, and a failed reply lowers it again when above 1.
     */
    private int mPage = 1;
    /**
     * Request codes passed to the API calls and matched against msg.what in mHandler.
     */
    private final int GET_USER_INFO = 100;
    private final int GET_COIN_RECORD = 101;
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_USER_INFO:
                    parseUserInfoData((BaseEntity) msg.obj);
                    break;
                case GET_COIN_RECORD:
                    // Both loading states end before parsing, so the refresh or load-more
                    // animation stops even if the reply is a failure or parsing throws.
                    srl.finishLoadMore();
                    srl.finishRefresh();
                    parseGetCoinRecord((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coin);
        ButterKnife.bind(this);
        // Bar color comes from the stored "color" string when a theme update applies; otherwise
        // the fixed default is used.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(this).barColor(color).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).barColor("#00C4B3").statusBarDarkFont(false).init();
        }
        Utils.updateBottomWhiteNavigation(this);
        initView();
    }

    private void initView() {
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
        mManager = new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false);
        mAdapter = new MyCoinAdapter(mData, this);
        rv.setLayoutManager(mManager);
        rv.setAdapter(mAdapter);
        // Adds 15 pixels of space above every row, the first row included.
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent
                    , @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = 15;
            }
        });
        // Theme colors are applied before the requests start, and the refresh listeners are
        // attached only after the first page request is sent.
        updateView();
        getUserInfo();
        getCoinRecord();
        initRefresh(srl, this);
    }

    private void updateView() {
        // Recolors the title bar and header only when a theme update applies; the layout's own
        // colors remain otherwise.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(color));
            llHeader.setBackgroundColor(Color.parseColor(color));
        }
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // A missing stored id falls back to -1, which is sent as the string "-1".
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", token);
        BJApi.getUserInfo(map, mHandler, GET_USER_INFO);
    }

    private void parseUserInfoData(BaseEntity entity) {
        // Item type 100 counts as success. The coin total is stored in preferences under
        // "coin_total" and also shown in tvCoin; other types are ignored.
        if (entity.getItemType() == 100) {
            LoginBean data = (LoginBean) entity.getData();
            BJSharePreference.getInstance().put("coin_total", data.getCoin_total());
            tvCoin.setText("" + data.getCoin_total());
        }
    }

    private void getCoinRecord() {
        Map<String, String> map = new HashMap<>();
        int id = (Integer) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", "" + id);
        map.put("token", "" + token);
        map.put("page", "" + mPage);
        MineApi.getCoinRecord(map, mHandler, GET_COIN_RECORD);
    }

    /**
     * On success the page is appended and the empty-state view is hidden if the page has rows. On
     * failure the page number is rolled back, so the next load-more asks for the same page. For
     * example, mPage 3 fails and becomes 2, and the next load-more requests 3 again. The failure
     * payload is shown as a toast. The finally block redraws the list on every path, including
     * exceptions.
     */
    private void parseGetCoinRecord(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<MyCoinEntify> data = (List<MyCoinEntify>) entity.getData();
                mData.addAll(data);
                if (data != null && data.size() > 0) {
                    tvNull.setVisibility(View.GONE);
                }
            } else {
                // Page 1 is never lowered, so a failed first load leaves mPage at 1.
                if (mPage > 1) {
                    mPage--;
                }
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAdapter.setNewData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initRefresh(SmartRefreshLayout smartRefreshLayout, final Context context) {
        // Pulling moves the content at 0.3 of the finger distance, with header and footer both 60
        // tall.
        smartRefreshLayout.setDragRate(0.3f);
        smartRefreshLayout.setHeaderHeight(60);
        smartRefreshLayout.setFooterHeight(60);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so getCoinRecord sends the next page. Its
                // rows are then appended after the existing ones.
                mPage++;
                getCoinRecord();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list right away, so old rows disappear before
                // the new first page arrives.
                mPage = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getCoinRecord();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so no reply is parsed into views after the activity ends.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the handler on back as well, ahead of onDestroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
