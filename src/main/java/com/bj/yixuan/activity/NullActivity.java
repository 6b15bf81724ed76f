package com.bj.yixuan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * A screen with only a title bar and a text view. The title is fixed in code, and the left button
 * closes it.
 */
public class NullActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar  tb;
    @BindView(R.id.tv)
    TextView tv;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_null);
        ButterKnife.bind(this);
        // This passes a color resource id to barColor, not a hex string as MessageDetail does.
        ImmersionBar.with(this).barColor(R.color.all_color).statusBarDarkFont(false).init();
        initView();
    }

    private void initView() {
        // Set in code, so it replaces any title declared in the layout.
        tb.setTitle("明细列表");
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override public void onLeftClick(View v) {
                finish();
            }

            @Override public void onTitleClick(View v) {
            }

            @Override public void onRightClick(View v) {
            }
        });

    }
}
