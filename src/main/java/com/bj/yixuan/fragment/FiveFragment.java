/*
 * Fills a header from three saved values and starts one activity for each tapped entry.
 * onCreateView inflates fragment_five, binds the fields through ButterKnife and passes the header
 * to Utils.changeTheme. onResume reads headimg, username and phone from BJSharePreference.
 * onViewClicked maps the tapped view's id to an activity class and hands it to Utils.go2Activity.
 */
package com.bj.yixuan.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.AccountManageActivity;
import com.bj.yixuan.activity.mine.HelpFeedbackActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.MineBankActivity;
import com.bj.yixuan.activity.mine.ModifyAddressActivity;
import com.bj.yixuan.activity.mine.MyCoinActivity;
import com.bj.yixuan.activity.mine.MyCollectionActivity;
import com.bj.yixuan.activity.mine.PopularizeActivity;
import com.bj.yixuan.activity.mine.RulesActivity;
import com.bj.yixuan.activity.mine.SettingsActivity;
import com.bj.yixuan.activity.mine.ShopOwnerActivity;
import com.bj.yixuan.activity.mine.UserInfoActivity;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的：头部显示已保存的用户资料，下面是会员中心各页面的入口。
 */
public class FiveFragment extends BaseFragment {

    /**
     * These fields are package-visible because FiveFragment_ViewBinding assigns them directly;
     * they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout params from the XML are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_five, null);
        // This must come before Utils.changeTheme, which receives llHeader and would otherwise get
        // null.
        ButterKnife.bind(this, view);
        Utils.changeTheme(llHeader);
        return view;
    }

    /**
     * BaseFragment calls this after the view is created and whenever the tab is shown again, so
     * the bar is restyled each time.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        Utils.changeImmersionBar(this);
    }

    /**
     * Runs again on return from the profile and phone screens, so the header shows what they saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each read falls back to an empty string, and the cast assumes the stored value is a
        // String.
        String avator = (String) BJSharePreference.getInstance().get("headimg", "");
        // An empty or absent headimg shows the bundled default image instead of loading an empty
        // path.
        if (TextUtils.isEmpty(avator)) {
            ivAvatar.setImageResource(R.drawable.default_avator);
        } else {
            // Glide.with(this) ties the request to the fragment's lifecycle, which cancels it if
            // the fragment is destroyed first.
            Glide.with(this).load(avator).into(ivAvatar);
        }
        // Missing values become empty text, which clears whatever an earlier resume showed.
        tvName.setText((String) BJSharePreference.getInstance().get("username", ""));
        tvMobile.setText((String) BJSharePreference.getInstance().get("phone", ""));
    }

    @OnClick({R.id.ll_header, R.id.tv_coin, R.id.tv_collection, R.id.tv_address, R.id.tv_bank,
            R.id.tv_popularize, R.id.tv_rules, R.id.tv_shop_owner, R.id.tv_material, R.id.tv_help,
            R.id.tv_account, R.id.tv_settings})
    public void onViewClicked(View view) {
        Class cls;
        // tv_settings has no case of its own and reaches SettingsActivity through default; any
        // other id routed here would open it too.
        switch (view.getId()) {
            case R.id.ll_header:
                cls = UserInfoActivity.class;
                break;
            case R.id.tv_coin:
                cls = MyCoinActivity.class;
                break;
            case R.id.tv_collection:
                cls = MyCollectionActivity.class;
                break;
            case R.id.tv_address:
                cls = ModifyAddressActivity.class;
                break;
            case R.id.tv_bank:
                cls = MineBankActivity.class;
                break;
            case R.id.tv_popularize:
                cls = PopularizeActivity.class;
                break;
            case R.id.tv_rules:
                cls = RulesActivity.class;
                break;
            case R.id.tv_shop_owner:
                cls = ShopOwnerActivity.class;
                break;
            case R.id.tv_material:
                cls = MaterialCenterActivity.class;
                break;
            case R.id.tv_help:
                cls = HelpFeedbackActivity.class;
                break;
            case R.id.tv_account:
                cls = AccountManageActivity.class;
                break;
            default:
                cls = SettingsActivity.class;
                break;
        }
        // To add an entry, list its id in @OnClick, attach it in FiveFragment_ViewBinding and give
        // it a case above.
        Utils.go2Activity(getContext(), cls);
    }
}
