/*
 * Requests the join-us content once in onCreate, and onReply renders an entity of item type 100 as
 * HTML in the WebView with id wb; any other entity goes to showMessage.
 */
package com.bj.yixuan.activity.secondfg;

import android.os.Bundle;
import android.webkit.WebView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.TitleBarActivity;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.entity.BaseEntity;

/**
 * 加入我们: the page HomeApi.getJoinUs answers, shown in a WebView.
 */
public class JoinUsActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us);
        // The request goes out after setContentView, so the WebView is in the layout by the time
        // onReply looks it up.
        HomeApi.getJoinUs(userParams(), mHandler, MSG_GET_DATA);
    }

    @Override
    protected void onReply(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            WebView wb = findViewById(R.id.wb);
            // The cast requires the entity's data to be a String of HTML; with a null base URL the
            // page loads as about:blank, so relative links in it have nothing to resolve against.
            wb.loadDataWithBaseURL(null, (String) entity.getData(), "text/html", "UTF-8", null);
        } else {
            showMessage(entity);
        }
    }
}
