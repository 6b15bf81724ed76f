/*
 * Reuses ActivityCenterActivity whole (list, request and tap-through) and only retitles it.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;

/**
 * 店主发起活动：从活动列表中选择活动，在详情页报名。
 */
public class InitiateActivity extends ActivityCenterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because tb is bound there.
        tb.setTitle("发起活动");
    }
}
