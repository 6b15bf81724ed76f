/*
 * Shop-owner home page. onCreate sets the layout, themes the bars and fills the header only from
 * values stored in BJSharePreference, with no network call. initView shows headimg through Glide
 * or a default drawable, the username, the phone and the stored store_address in the invite-code
 * field. Each menu row opens another screen from onViewClicked; the message row also passes type
 * "3" to ServiceMessageActivity.
 */
package com.bj.yixuan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.ServiceMessageActivity;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * describe:店主界面
 */

public class ShopOwnerActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.llVerificate)
    LinearLayout llVerificate;
    @BindView(R.id.llCustomerManage)
    LinearLayout llCustomerManage;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.llMaterial)
    LinearLayout llMaterial;
    @BindView(R.id.llActivity)
    LinearLayout llActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_owner);
        Utils.changeImmersionBar(this);
        // ButterKnife must bind before initView touches the fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
        Utils.changeTheme(rlHeader);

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

        String avator = (String) BJSharePreference.getInstance().get("headimg","");
        // An empty or missing avatar value shows the bundled default image instead of asking Glide
        // to load an empty path.
        if (TextUtils.isEmpty(avator)){
            ivAvatar.setImageDrawable(getResources().getDrawable(R.drawable.default_avator));
        }else {
            Glide.with(this).load(avator).into(ivAvatar);

        }

        // Missing values default to empty strings, so the text views show nothing rather than
        // null.
        String name = (String) BJSharePreference.getInstance().get("username","");
        tvName.setText(name);

        String mobile = (String) BJSharePreference.getInstance().get("phone","");
        tvMobile.setText(mobile);

        String address = (String) BJSharePreference.getInstance().get("store_address","");
        String houseNo = (String) BJSharePreference.getInstance().get("store_house","");
        // The invite-code view shows the stored store address; a missing address leaves it blank.
        tvInviteCode.setText(address);
    }

    /**
     * Only the five rows listed are bound to this method, so the default branch is not reached
     * through them.
     */
    @OnClick({R.id.llVerificate, R.id.llCustomerManage, R.id.llMessage, R.id.llMaterial, R.id.llActivity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llVerificate:
                Utils.go2Activity(this,CouponActivity.class);

                break;
            case R.id.llCustomerManage:
                Utils.go2Activity(this,CustomerActivity.class);
                break;
            case R.id.llMessage:
                Intent intent = new Intent();
                intent.setClass(this,ServiceMessageActivity.class);
                // The extra is put as a String, so the receiving screen must read it as a String
                // extra.
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.llMaterial:
                Utils.go2Activity(this,MaterialCenterActivity.class);
                break;
            case R.id.llActivity:
                Utils.go2Activity(this,InitiateActivity.class);

                break;
            default:
                break;
        }
    }
}
