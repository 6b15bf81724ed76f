/*
 * Article search results. Rows use LifeResultAdapter, and the keyword request goes to
 * LifeApi.getArticleContent; the base class adds the reply to the list or shows it as a message.
 */
package com.bj.yixuan.activity.firstfg;

import android.widget.BaseAdapter;

import com.bj.yixuan.adapter.firstfragment.LifeResultAdapter;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.network.BJHandler;

import java.util.List;
import java.util.Map;

/**
 * 文章 搜索结果: every article whose title holds the keyword.
 */
public class LifeResultActivity extends KeywordResultActivity {

    public LifeResultActivity() {
        super("文章");
    }

    @Override
    protected BaseAdapter newAdapter(List data) {
        return new LifeResultAdapter(this, data);
    }

    @Override
    protected void getList(Map<String, String> params, BJHandler handler, int what) {
        LifeApi.getArticleContent(params, handler, what);
    }
}
