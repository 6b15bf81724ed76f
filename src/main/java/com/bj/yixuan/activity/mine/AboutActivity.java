/*
 * Shows this package's version name under a title bar whose left button closes the screen.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 关于我们：应用名称和当前版本。
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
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
        try {
            // The version name is looked up for the package "com.bj.yixuan" and shown after the
            // "Version:" prefix.
            tvVersion.setText("Version:" + getPackageManager().getPackageInfo("com.bj.yixuan", 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
