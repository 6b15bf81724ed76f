/*
 * Reuses DiscoveryItemAdapter's rows and click listener for RecommendBean items and overrides
 * nothing; only a constructor is declared.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;

import com.bj.yixuan.adapter.fourthfragment.DiscoveryItemAdapter;
import com.bj.yixuan.bean.home.RecommendBean;

import java.util.List;

/**
 * 推荐 适配器: the rows and listener of DiscoveryItemAdapter.
 */
public class ZWXRecommendAdapter extends DiscoveryItemAdapter {

    public ZWXRecommendAdapter(List<RecommendBean> data, Context context) {
        super(data, context);
    }
}
