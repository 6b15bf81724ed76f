/*
 * Shows a pull-to-refresh list that starts empty. onCreateView inflates the article collection
 * layout and binds rv and srl. initView then hands srl to BaseFragment's shared refresh setup and
 * attaches an RvAdapter over a new empty list.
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

public class ArticleFragment extends BaseFragment {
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
        // Must run after ButterKnife.bind, since srl is null until then.
        super.initRefresh(srl,getContext());
        mAdapter = new RvAdapter(new ArrayList<>());
        rv.setAdapter(mAdapter);
    }
}
