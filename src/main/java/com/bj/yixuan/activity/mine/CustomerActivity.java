/*
 * Customer management screen for shop owners; it keeps NullActivity's screen and only changes the
 * title bar text.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.NullActivity;
import com.hjq.bar.TitleBar;

/**
 * 店主的客户管理页。服务端没有对应接口，只显示标题和空状态。
 */
public class CustomerActivity extends NullActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TitleBar) findViewById(R.id.tb)).setTitle("客户管理");
    }
}
