/*
 * Gives PageViewAdapter one IntroductionView per IntroductionTypeBean and hands the whole bean to
 * the view; unlike BoutiqueAdapter, it registers nothing on EventBus.
 */
package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;
import android.view.View;

import com.bj.yixuan.adapter.PageViewAdapter;
import com.bj.yixuan.bean.home.IntroductionTypeBean;
import com.bj.yixuan.view.secondfg.IntroductionView;

import java.util.List;

/**
 * 实力紫薇星 页面适配器: one IntroductionView per tag.
 */
public class IntroductionAdapter extends PageViewAdapter<IntroductionTypeBean> {

    public IntroductionAdapter(List<IntroductionTypeBean> data, Context context) {
        super(data, context);
    }

    @Override
    protected View newPage(IntroductionTypeBean item) {
        return new IntroductionView(mContext, item);
    }
}
