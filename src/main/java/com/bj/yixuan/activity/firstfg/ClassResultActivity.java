/*
 * Course search results. The title passed up is shown in the bar, rows use ClassResultAdapter, and
 * the keyword request goes through BJApi.getCourseContent using the base screen's handler and what
 * code.
 */
package com.bj.yixuan.activity.firstfg;

import android.widget.BaseAdapter;

import com.bj.yixuan.adapter.firstfragment.ClassResultAdapter;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.network.BJHandler;

import java.util.List;
import java.util.Map;

/**
 * 课程 搜索结果: every course whose title holds the keyword.
 */
public class ClassResultActivity extends KeywordResultActivity {

    public ClassResultActivity() {
        super("课程");
    }

    @Override
    protected BaseAdapter newAdapter(List data) {
        return new ClassResultAdapter(this, data);
    }

    @Override
    protected void getList(Map<String, String> params, BJHandler handler, int what) {
        BJApi.getCourseContent(params, handler, what);
    }
}
