/*
 * Builds one DiscoveryView page per RecommendTypeBean for PageViewAdapter, passing the bean's
 * type, and ties each page's EventBus registration to the times it is attached to or detached from
 * a window.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;

import com.bj.yixuan.adapter.PageViewAdapter;
import com.bj.yixuan.bean.home.RecommendTypeBean;
import com.bj.yixuan.view.secondfg.DiscoveryView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 精品 页面适配器: one DiscoveryView per type. A page hears RefreshBoutiqueEvent while it is on
 * screen.
 */
public class BoutiqueAdapter extends PageViewAdapter<RecommendTypeBean> {

    public BoutiqueAdapter(List<RecommendTypeBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected View newPage(RecommendTypeBean item) {
        DiscoveryView view = new DiscoveryView(mContext, item.getType());
        // Registering on attach and unregistering on detach keeps the two calls paired, so a page
        // dropped by the pager stops receiving events and is not held by the bus.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // v is the DiscoveryView itself, so the page is the subscriber.
                EventBus.getDefault().register(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(v);
            }
        });
        return view;
    }
}
