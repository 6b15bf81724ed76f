/*
 * Shows course search results for a query passed in the "search" intent extra, loaded page by
 * page, and opens a course when a result is tapped. onCreate binds views and calls initView, which
 * fills the search box, wires the adapter over the shared mData list, requests page 1 and sets up
 * pull-to-refresh and load-more. Requests go out through BJApi together with mHandler and a
 * message code, and the handler routes MSG_LIST replies to parseListData and MSG_COURSE replies to
 * parseCourseData. mPage is shared state between request and parse: page 1 replaces the list and
 * later pages append to it. Submitting a new query restarts this activity rather than reloading in
 * place.
 */
package com.bj.yixuan.activity.Thirdfg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.thirdfragment.ClassRoomAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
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

public class ThirdSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private ClassRoomAdapter mAdapter;
    private MyLinearLayoutManager mLayoutManager;
    /**
     * The same list instance is handed to the adapter, so changes made here appear once
     * notifyDataSetChanged runs.
     */
    private List<CourseContentBean> mData = new ArrayList<>();
    /**
     * Query text read from the intent. It may be null if the extra is absent.
     */
    private String mSearch;
    /**
     * 1-based page number sent with each list request. Refresh resets it to 1 and load-more
     * increments it.
     */
    private int mPage = 1;
    private static final int MSG_LIST = 1000;
    private static final int MSG_COURSE = 1001;
    /**
     * The handler expects msg.what to be one of the two codes passed to BJApi, and msg.obj to be
     * the BaseEntity reply.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LIST:
                    // A MSG_LIST reply may answer the first load, a refresh or a load-more, so
                    // both indicators are finished before parsing.
                    srl.finishLoadMore();
                    srl.finishRefresh();
                    parseListData((BaseEntity) msg.obj);
                    break;
                case MSG_COURSE:
                    parseCourseData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_third_search);
        ButterKnife.bind(this);
        ImmersionBar.with(this).barColor(R.color.all_color).statusBarDarkFont(true).init();
        mSearch = getIntent().getStringExtra("search");
        initView();
    }

    private void initView() {
        etSearch.setText(mSearch);
        // Places the cursor after the prefilled text so the user can keep typing.
        etSearch.setSelection(etSearch.getText().length());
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
        mAdapter = new ClassRoomAdapter(mData, this);
        mLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvSearch.setLayoutManager(mLayoutManager);
        rvSearch.setAdapter(mAdapter);
        // A tap does not open the item directly. It fetches the course by the item's id, and the
        // MSG_COURSE reply decides where to go.
        mAdapter.setRecyclerItemClickListener(new ClassRoomAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<CourseContentBean> data) {
                getCourseData(data.get(position).getId());
            }
        });
        // The first page is requested before the refresh listeners are attached, and its reply
        // still arrives through mHandler.
        getData();
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a fresh copy of this screen with the edited query and finishes the
                // current one. The new instance starts with page 1, an empty list and default
                // visibility.
                Intent intent = new Intent(ThirdSearchActivity.this, ThirdSearchActivity.class);
                intent.putExtra("search", etSearch.getText().toString());
                startActivity(intent);
                finish();
            }
        });
        initRefresh(srl, this);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("title", mSearch);
        // Page is sent as a decimal string. For example, after two load-mores mPage is 3 and the
        // map holds page="3".
        map.put("page", "" + mPage);
        BJApi.getCourseContent(map, mHandler, MSG_LIST);
    }

    /**
     * itemType 100 carries a list, 0 means no results, and any other value carries a message
     * string that is shown as a toast. A cast that does not match the reply falls into the catch,
     * where it is only printed.
     */
    private void parseListData(BaseEntity baseEntity) {
        try {
            // Page 1 replaces rather than appends, so a first load or refresh shows no stale rows.
            if (mPage == 1) {
                mData.clear();
            }
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> list = (List<CourseContentBean>) baseEntity.getData();
                mData.addAll(list);
                // The empty view is hidden only when rows exist. A type-100 reply with an empty
                // list on page 1 leaves visibility as it was.
                if (mData.size() > 0) {
                    llEmpty.setVisibility(View.GONE);
                    srl.setVisibility(View.VISIBLE);
                }
                mAdapter.setData(mData);
                mAdapter.notifyDataSetChanged();
            } else if (baseEntity.getItemType() == 0) {
                // When a later page has no results, the rows already shown are kept. Only an empty
                // first page switches to the empty view.
                if (mPage == 1) {
                    llEmpty.setVisibility(View.VISIBLE);
                    srl.setVisibility(View.GONE);
                }
            } else {
                String mes = (String) baseEntity.getData();
                Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cid is the clicked item's id, sent as a string.
     */
    private void getCourseData(int cid) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", "" + cid);
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    /**
     * Only the first course in the reply is used. A null or empty list does nothing, and so does
     * any itemType other than 100 or 0.
     */
    private void parseCourseData(BaseEntity baseEntity) {
        try {
            if (baseEntity.getItemType() == 100) {
                List<CourseContentBean> list = (List<CourseContentBean>) baseEntity.getData();
                if (list != null && list.size() > 0) {
                    CourseContentBean bean = list.get(0);
                    Utils.go2ClassActivity(bean, this);
                }
            } else if (baseEntity.getItemType() == 0) {
                Toast.makeText(this, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued on the handler, so no parse step runs against the views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also clears queued replies right after the back press is handled, ahead of onDestroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initRefresh(SmartRefreshLayout srl, Context context) {
        srl.setDragRate(0.3f);//显示下拉高度/手指真实下拉高度=阻尼效果
        srl.setHeaderHeight(60f);
        srl.setFooterHeight(60f);
        srl.setRefreshHeader(new ClassicsHeader(context));
        srl.setRefreshFooter(new ClassicsFooter(context));
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before requesting, so parseListData appends, because only page
                // 1 clears the list.
                mPage++;
                getData();
            }
        });

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the rows and redraws at once, so the list is empty while page 1 loads.
                // parseListData clears again on page 1, which has no further effect.
                mPage = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }
        });
    }
}
