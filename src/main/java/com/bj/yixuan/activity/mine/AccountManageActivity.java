/*
 * Shows the stored phone number and opens ModifyMobileActivity when its row is tapped; the tap
 * reaches onViewClicked through the binding class.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 账号管理：显示绑定的手机号，点击进入更换手机号。
 */
public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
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
        // "phone" is read only when the screen is created, so a value saved later appears only
        // after the screen is created again.
        tvMobile.setText((String) BJSharePreference.getInstance().get("phone", ""));
    }

    /**
     * Bound to the whole ll_mobile row, not just the number text.
     */
    @OnClick(R.id.ll_mobile)
    public void onViewClicked() {
        Utils.go2Activity(this, ModifyMobileActivity.class);
    }
}
