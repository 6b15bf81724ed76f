/*
 * Fills TagPagerActivity's two hooks for the product hall: tags are requested through
 * BJApi.getProducesTag and each tag becomes a ProductsView page, under the fixed title 产品展馆 unless
 * the launching intent carries a "name" extra.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;

import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.view.thirdfg.ProductsView;

import java.util.Map;

/**
 * 产品展馆: one ProductsView page per product tag.
 */
public class ProduceHallActivity extends TagPagerActivity {

    public ProduceHallActivity() {
        super("产品展馆");
    }

    @Override
    protected void getTags(Map<String, String> params, BJHandler handler, int what) {
        BJApi.getProducesTag(params, handler, what);
    }

    @Override
    protected View newPage(IndustryTagBean tag) {
        return new ProductsView(this, tag);
    }
}
