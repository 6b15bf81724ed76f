/*
 * Sets up a list with the same fg_article_collection layout as the article list. After rv and srl
 * are bound, initView passes srl to the base class refresh setup and gives rv an RvAdapter over an
 * empty list, so nothing is shown until the adapter receives data.
 */
package com.bj.yixuan.fragment.fouthfg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fourthfragment.RvAdapter;
import com.bj.yixuan.fragment.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private RvAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_article_collection, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }
    private void initView() {
        // Depends on the binding done just before in onCreateView; srl would be null otherwise.
        super.initRefresh(srl,getContext());
        mAdapter = new RvAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);
    }
}
