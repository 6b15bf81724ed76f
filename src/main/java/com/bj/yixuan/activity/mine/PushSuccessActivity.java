/*
 * Shows the number a posted material received, and closes when the title bar's left button is
 * tapped. The number comes from the "number" extra and is shown after a fixed label; without that
 * extra it reads 0.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Shown once a material is posted: it waits for review, under the number the post got ("number").
 */
public class PushSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_success);
        // A white bar needs dark status-bar text to stay readable.
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        TextView tvNumber = findViewById(R.id.tv_number);
        // For example, number 1024 shows as 素材编号：1024.
        tvNumber.setText("素材编号：" + getIntent().getIntExtra("number", 0));
        TitleBar tb = findViewById(R.id.tb);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
    }
}
