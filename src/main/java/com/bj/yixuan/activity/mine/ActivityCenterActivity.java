/*
 * Shows the user's activity list and opens a detail screen when a row is tapped. onCreate binds
 * the views and sets up the title bar and the RecyclerView around mData, then asks MineApi for the
 * list. The reply comes back through mHandler as a GET_DATA message, and parseData refills mData
 * in place. A tap sends the chosen PlayActivityBean to ActivityDetail under the key "bean".
 * InitiateActivity reuses all of this and changes only the title.
 */
package com.bj.yixuan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.InitiateAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.ActivityBean;
import com.bj.yixuan.bean.mine.PlayActivityBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动中心：列出可参加的活动，点击进入活动详情。
 */
public class ActivityCenterActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll and
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    private List<PlayActivityBean> mData = new ArrayList<>();
    private InitiateAdapter mAdapter;

    /**
     * Message code handed to MineApi with the request and matched in mHandler to route the reply.
     */
    private final int GET_DATA = 100;

    /**
     * Receives the network reply as a Message whose obj is cast to BaseEntity; any other what code
     * is ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_DATA) {
                parseData((BaseEntity) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_center);
        // Binding has to come before initView, which uses tb and rv at once.
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
        // The request is sent after initView has created mAdapter, so parseData always has an
        // adapter to notify.
        getData();
    }

    private void initView() {
        Utils.changeTheme(tb);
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
        mAdapter = new InitiateAdapter(mData, this);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(mAdapter);
        mAdapter.setRecyclerItemClickListener(new InitiateAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(int position, List<PlayActivityBean> data) {
                Intent intent = new Intent(ActivityCenterActivity.this, ActivityDetail.class);
                // The key must match the one ActivityDetail reads with getSerializableExtra.
                intent.putExtra("bean", data.get(position));
                startActivity(intent);
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Falls back to -1 when no id is stored, and the id is sent as text: 42 becomes "42" and a
        // missing id becomes "-1".
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        MineApi.getActivityData(map, mHandler, GET_DATA);
    }

    private void parseData(BaseEntity entity) {
        // Only item type 100 is read as an ActivityBean; any other type's payload is taken as a
        // message string and toasted, leaving the list unchanged.
        if (entity.getItemType() == 100) {
            ActivityBean bean = (ActivityBean) entity.getData();
            mData.clear();
            // A null list from the server leaves the screen empty, because mData was already
            // cleared above.
            if (bean.getList() != null) {
                mData.addAll(bean.getList());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes replies still queued on the handler, so parseData does not run for them after
        // the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
