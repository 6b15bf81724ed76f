/*
 * Shows journal entries as a paged list with pull-to-refresh and load-more. A year spinner and a
 * month spinner can narrow the list to one month. It has two query modes: getData asks for all
 * entries of type 2, and getChooseData asks for one month through journal_date. mRefresh records
 * which mode is active, and refresh, load-more and EnterpriseEvent all follow it. Replies reach
 * mHandler, which stops the indicators and has parseListData append rows to mData, the list given
 * to the adapter. Choosing a month resets mPagePosition and mData and starts a new query.
 */
package com.bj.yixuan.fragment.secondfg;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.secondfragment.EnterpriseDynamicAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.EnterpriseBean;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.EnterpriseEvent;
import com.bj.yixuan.fragment.BaseFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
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

import org.greenrobot.eventbus.Subscribe;

/**
 * 内部日志
 */
public class InternalJournalFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.sn_year)
    Spinner snYear;
    @BindView(R.id.sn_date)
    Spinner snDate;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    private MyLinearLayoutManager mManager;
    private EnterpriseDynamicAdapter mAdapter;
    private List<EnterpriseBean> mData;

    /**
     * Sent as "type" only in unfiltered mode. getChooseData leaves it out.
     */
    private int mType = 2;//日志type为2
    private int mPagePosition = 1;
    /**
     * The year spinner's current item: either the placeholder "请选择" or a four-digit year.
     */
    private String mYear;
    /**
     * The month spinner's current item: either the placeholder or a two-digit month from "01" to
     * "12".
     */
    private String mDate;
    /**
     * The filter value sent as journal_date: mYear, a hyphen, then mDate.
     */
    private String mTime;
    /**
     * True selects getData (all entries). False selects getChooseData (one month). Only the month
     * listener changes it.
     */
    private boolean mRefresh = true;
    private final int MSG_GET_LIST = 100;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internal,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        super.initRefresh(srl,getContext());

        mAdapter = new EnterpriseDynamicAdapter(mData,getContext());
        mManager = new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mManager);
        rv.setAdapter(mAdapter);
        // The super call above runs BaseFragment's version. This call runs the override below,
        // which chooses between the two queries on each refresh or load-more.
        initRefresh(srl,getContext());
        mAdapter.setRecyclerItemClickListener(new EnterpriseDynamicAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<EnterpriseBean> list) {
                Utils.goEnterpriseDetailsActivity(list.get(position).getId(), getContext());
            }
        });
        mData = new ArrayList<>();
        // initView requests no data itself. The first load comes from the month spinner's listener
        // when the spinner reports its first selection.
        getSpinner();
    }

    private void getSpinner() {
        List<String> yearList = new ArrayList<>();
        // Index 0 is a placeholder, so spinner position 1 is 2010 and position 21 is 2030: 22
        // entries in all.
        yearList.add("请选择");
        for (int i = 2010; i<=2030 ;i++){
            yearList.add(i+"");
        }
        ArrayAdapter aa = new ArrayAdapter(getContext(),R.layout.item_spinner_select,yearList);
        aa.setDropDownViewResource(R.layout.item_spinner_drop);
        snYear.setAdapter(aa);

        List<String> dateList = new ArrayList<>();
        dateList.add("请选择");
        for (int i = 1 ; i <= 12 ; i ++){
            // Pads with a zero so the months match in format. For example, i = 3 gives "03", so
            // March becomes year-03.
            if(i<10){
                dateList.add("0"+i);
            }else{
                dateList.add(i+"");
            }
        }
        ArrayAdapter dateAdapter = new ArrayAdapter(getContext(),R.layout.item_spinner_select,dateList);
        dateAdapter.setDropDownViewResource(R.layout.item_spinner_drop);
        snDate.setAdapter(dateAdapter);

        snYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a year only stores it. The list reloads when a month is selected.
                mYear = yearList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        snDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDate = dateList.get(position);
                mPagePosition = 1;
                mData.clear();
                mAdapter.notifyDataSetChanged();
                // If either spinner still shows the placeholder, the full list is loaded. For
                // example, year placeholder with month "05" goes through getData, while a real
                // year with "05" builds year-05 and goes through getChooseData.
                if(mYear.equals("请选择") || mDate.equals("请选择")){
                    mRefresh = true;
                    getData();
                }else{
                    mRefresh = false;
                    mTime = mYear+"-"+mDate;
                    getChooseData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(id));
        map.put("token", token);
        map.put("type", String.valueOf(mType));
        map.put("page", String.valueOf(mPagePosition));
        HomeApi.getEnterpriseList(map,mHandler,MSG_GET_LIST);
    }
    private void getChooseData(){
        Map<String,String> map = new HashMap<>();
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", String.valueOf(id));
        map.put("token", token);
        // Sends the month filter in place of "type". mTime must already be set by the month
        // listener before this runs.
        map.put("journal_date", mTime);
        map.put("page", String.valueOf(mPagePosition));
        HomeApi.getEnterpriseList(map,mHandler,MSG_GET_LIST);
    }
    private void parseListData(BaseEntity baseEntity) {
        try{
            if(baseEntity.getItemType() == MSG_GET_LIST){
                List<EnterpriseBean> list = (List<EnterpriseBean>) baseEntity.getData();
                mData.addAll(list);
                // Logs the total row count after appending this page.
                BJLog.d("data size:"+mData.size());
            }else{
                String message = (String) baseEntity.getData();
                Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                // Undoes the load-more increment after a server message, so the same page is asked
                // for again. Page 1 is never lowered. The catch block below leaves the counter
                // unchanged.
                if(mPagePosition > 1){
                    mPagePosition--;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Runs in every case, so the list is redrawn from mData after success, a server
            // message or an exception.
            mAdapter.setData(mData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_GET_LIST:
                    // Both indicators are finished because the reply doesn't say whether a refresh
                    // or a load-more started the request.
                    srl.finishLoadMore();
                    srl.finishRefresh();
                    parseListData((BaseEntity) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initRefresh(SmartRefreshLayout srl , Context context) {
        srl.setDragRate(0.3f);
        srl.setHeaderHeight(60f);
        srl.setFooterHeight(60f);
        srl.setRefreshHeader(new ClassicsHeader(context));
        srl.setRefreshFooter(new ClassicsFooter(context));
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPagePosition++;
                // Continues whichever query is active, so in filtered mode the next page stays
                // within the chosen month.
                if(mRefresh){
                    getData();
                }else {
                    getChooseData();
                }
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPagePosition = 1;
                // Emptied before requesting page 1 so that it replaces the old rows instead of
                // being added after them.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                if(mRefresh){
                    getData();
                }else {
                    getChooseData();
                }
            }
        });
    }

    /**
     * Reloads page 1 of whichever query is active, filtered or unfiltered, and leaves mRefresh
     * and the spinners as they are.
     */
    @Subscribe
    public void refreshData(EnterpriseEvent event){
        mPagePosition = 1;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        if(mRefresh){
            getData();
        }else {
            getChooseData();
        }
    }
}
