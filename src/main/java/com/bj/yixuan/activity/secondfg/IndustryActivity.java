/*
 * Titles the screen 行业信息, loads the tag list through HomeApi.getIndustryTag and builds one
 * IndustryView page for each returned tag.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;

import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.home.IndustryTagBean;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.view.secondfg.IndustryView;

import java.util.Map;

/**
 * 行业信息: one IndustryView page per industry tag.
 */
public class IndustryActivity extends TagPagerActivity {

    public IndustryActivity() {
        super("行业信息");
    }

    @Override
    protected void getTags(Map<String, String> params, BJHandler handler, int what) {
        // Passes handler and what through unchanged, so the reply reaches the base class under the
        // message code it supplied.
        HomeApi.getIndustryTag(params, handler, what);
    }

    @Override
    protected View newPage(IndustryTagBean tag) {
        // Only the tag's title is passed to the page.
        return new IndustryView(this, tag.getTitle());
    }
}
