/*
 * Fragment that inflates a layout holding a pull-to-refresh container and a list, sets up classic
 * header and footer indicators on the container, and attaches a DynamicNewAdapter built over
 * mData. onCreateView stores the context first because initView and initRefresh both use it.
 */
package com.bj.yixuan.view.thirdfg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.secondfragment.DynamicNewAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

public class NewsView extends Fragment {

    private Context mContext;
    private List mData;
    private DynamicNewAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext=getContext();
        // Inflating with no parent means the root's layout attributes are not applied; the
        // container argument goes unused.
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_view,null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        SmartRefreshLayout srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
        initRefresh(srl,mContext);
        RecyclerView rv= (RecyclerView) view.findViewById(R.id.rv);
        mAdapter=new DynamicNewAdapter(mData,mContext);
        rv.setAdapter(mAdapter);
    }

    /**
     * Drag rate 0.3 makes the content move less than the finger. No refresh or load-more listeners
     * are attached here.
     */
    public void initRefresh(SmartRefreshLayout srl, Context mContext) {
        srl.setDragRate(0.3f);
        srl.setHeaderHeight(60);
        srl.setFooterHeight(60);
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        ClassicsFooter classicsFooter = new ClassicsFooter(mContext);
        srl.setRefreshHeader(classicsHeader);//启用下拉刷新
        srl.setRefreshFooter(classicsFooter);
    }
}
