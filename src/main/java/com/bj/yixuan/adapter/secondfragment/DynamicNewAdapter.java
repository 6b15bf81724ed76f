package com.bj.yixuan.adapter.secondfragment;

import android.content.Context;

import java.util.List;

/**
 * 企业动态 新闻 适配器: the rows and listener of EnterpriseDynamicAdapter.
 */
public class DynamicNewAdapter extends EnterpriseDynamicAdapter {

    public DynamicNewAdapter(List data, Context context) {
        super(data, context);
    }
}
