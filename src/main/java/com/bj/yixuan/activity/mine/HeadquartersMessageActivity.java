/*
 * Shows a title bar and a vertical list inside a refresh layout. onCreate inflates the layout and
 * binds the views, then initView wires the back button and fills a list with five strings, each
 * "a". It then hands the refresh layout and this activity to the base class and attaches an
 * adapter over that list, using a custom vertical linear layout manager.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.HeadquartersMessageAdapter;
import com.bj.yixuan.customview.MyLinearLayoutManager;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HeadquartersMessageActivity extends BaseActivity {


    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private List<String> mData;
    private HeadquartersMessageAdapter mAdapter;
    private MyLinearLayoutManager mLinearLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_headquarters_message);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and must come before initView, which uses them.
        ButterKnife.bind(this);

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
        // Adds five identical entries, so the adapter is given a list of size 5.
        for (int i = 0; i < 5; i++) {
            mData.add("a");
        }

        super.initRefresh(srl, this);



        mAdapter = new HeadquartersMessageAdapter(mData,this);
        mLinearLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(mLinearLayoutManager);
        rv.setAdapter(mAdapter);
    }
}
