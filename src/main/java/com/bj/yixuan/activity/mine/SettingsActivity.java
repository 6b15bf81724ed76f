/*
 * Settings screen covering font size, a Wi-Fi network tip toggle, logout, about and a version
 * check. Font size and network tip are saved through BJSharePreference under text_size (1, 0 or
 * -1) and network_tip (1 or 0); initView restores both, and initChange shows the check image for
 * the chosen size. The version check takes two requests. getVersion sends GET_VERSION to mHandler,
 * and parseGetVersion compares the reply with the installed versionName read by getAppVersionName.
 * Only a result of -1 leads to the GET_DOWNLOAD request, whose reply opens the download URI.
 * Logout clears stored user fields, posts LogoutEvent and replaces this screen with LoginActivity.
 */
package com.bj.yixuan.activity.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.mine.VersionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.LogoutEvent;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:设置
 */

public class SettingsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Message codes for the two requests. Both parse methods also test the item type against
     * GET_VERSION to decide success.
     */
    private static final int GET_VERSION = 100;
    private static final int GET_DOWNLOAD = 101;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.cbWifi)
    CheckBox cbWifi;
    @BindView(R.id.tvTextSize)
    TextView tvTextSize;
    @BindView(R.id.tvBig)
    TextView tvBig;
    @BindView(R.id.tvNormal)
    TextView tvNormal;
    @BindView(R.id.tvSmall)
    TextView tvSmall;
    @BindView(R.id.rl_font_size)
    RelativeLayout rlFontSize;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_normal)
    ImageView ivNormal;
    @BindView(R.id.iv_small)
    ImageView ivSmall;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;

    private VersionBean mBean;
    /**
     * Installed version name; it stays empty if the package lookup fails, and parseGetVersion
     * compares it with the server version.
     */
    private String mVersionName = "";

    /**
     * Routes each reply by its message code to the matching parse method; other codes are ignored.
     */
    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_VERSION:
                    parseGetVersion((BaseEntity)msg.obj);
                    break;
                case GET_DOWNLOAD:
                    parseGetDownload((BaseEntity)msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        Utils.updateBottomWhiteNavigation(this);
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
        Utils.changeBackgroundOfTheme(tvLogout);

        int networkTip = (int)BJSharePreference.getInstance().get("network_tip",0);
        BJLog.d("networkTip:" + networkTip);
        int textSize = (int)BJSharePreference.getInstance().get("text_size",0);
        // 0 (the default) marks normal, -1 marks small and any other value marks big;
        // onViewClicked writes the same three values.
        if (textSize == 0) {
            initChange(R.id.iv_normal, R.id.iv_big, R.id.iv_small);
        } else if (textSize == -1) {
            initChange(R.id.iv_small, R.id.iv_normal, R.id.iv_big);
        } else {
            initChange(R.id.iv_big, R.id.iv_normal, R.id.iv_small);
        }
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

        // The listener is registered before the saved state is restored, so setChecked(true) also
        // calls onCheckedChanged and writes network_tip as 1 again.
        cbWifi.setOnCheckedChangeListener(this);

        if (networkTip == 1){
            cbWifi.setChecked(true);
        }

        getAppVersionName();
    }

    private void getAppVersionName() {
        try {
            // Looks the package up by a fixed name; a failure is caught and printed, and the
            // version label keeps its layout text.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    "com.bj.yixuan", 0);
            mVersionName = packageInfo.versionName;
            tvVersion.setText("Version:" + mVersionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tvBig, R.id.tvNormal, R.id.tvSmall, R.id.tv_logout,R.id.llAbout,R.id.ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBig:// 大
                BJSharePreference.getInstance().put("text_size",1);
                initChange(R.id.iv_big, R.id.iv_normal, R.id.iv_small);
                break;
            case R.id.tvNormal:// 正常
                BJSharePreference.getInstance().put("text_size",0);
                initChange(R.id.iv_normal, R.id.iv_big, R.id.iv_small);
                break;
            case R.id.tvSmall:// 小
                BJSharePreference.getInstance().put("text_size",-1);
                initChange(R.id.iv_small, R.id.iv_normal, R.id.iv_big);
                break;
            case R.id.tv_logout://退出
                doLogout();
                break;
            case R.id.llAbout:
                go2AboutActivity();
                break;
            case R.id.ll_version:
                getVersion();
                break;
        }
    }

    private void doLogout() {
        // Each user field is overwritten with an empty string rather than removed.
        BJSharePreference.getInstance().put("token","");
        BJSharePreference.getInstance().put("phone","");
        BJSharePreference.getInstance().put("headimg","");
        BJSharePreference.getInstance().put("username","");// 用户名
        BJSharePreference.getInstance().put("nickname","");// 昵称
        BJSharePreference.getInstance().put("store_house","");// 门店地址
        BJSharePreference.getInstance().put("store_username","");// 店主姓名
        BJSharePreference.getInstance().put("base_age","");
        BJSharePreference.getInstance().put("base_sex","");
        BJSharePreference.getInstance().put("reward_source","");
        BJSharePreference.getInstance().put("reward_time","");
        // Subscribers are notified before the login screen opens; this activity then finishes
        // itself in go2LoginActivity.
        EventBus.getDefault().post(new LogoutEvent());
        go2LoginActivity();
    }

    private void go2LoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this,LoginActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Shows the image for id and hides the other two, so every call must name all three size
     * images; choosing big shows iv_big and hides iv_normal and iv_small.
     */
    private void initChange(int id, int textOne, int textTwo) {
        ImageView imageView = (ImageView) findViewById(id);
        ImageView textView1 = (ImageView) findViewById(textOne);
        ImageView textView2 = (ImageView) findViewById(textTwo);
        imageView.setVisibility(View.VISIBLE);
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
    }

    private void go2AboutActivity() {
        Intent intent = new Intent();
        intent.setClass(this,AboutActivity.class);
        startActivity(intent);
    }

    private void goDownloadActivity(String versionUri){

        Uri uri = Uri.parse(versionUri);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    private void getVersion() {
        Map<String ,String> map = new HashMap<>();
        // Platform type value sent with the version request.
        map.put("type","安卓");
        BJApi.getVersion(map,mHandler,GET_VERSION);
    }

    private void parseGetVersion(BaseEntity entity) {
        if (entity.getItemType() == GET_VERSION){
            List<VersionBean> list = (List<VersionBean>) entity.getData();
            // Only the first entry is used; a null or empty list gives no feedback at all.
            if (list != null && list.size() > 0){
                mBean = list.get(0);
                BJLog.d("mVersionName:" + mVersionName + "  version:" + mBean.getVersion() + "  compare:" + Utils.compareVersion(mVersionName,mBean.getVersion()));
                // Only -1 from Utils.compareVersion starts the download lookup; 0, 1 or any other
                // result shows the up-to-date toast.
                if (Utils.compareVersion(mVersionName, mBean.getVersion()) != -1){
                    Toast.makeText(this,"当前已是最新版本！",Toast.LENGTH_SHORT).show();
                }else {
                    BJApi.getVersionUri("https://api.example/data/api.data/getDownload",mHandler,GET_DOWNLOAD);
                }
            }
        }else {
            // Any type other than GET_VERSION is expected to carry a message string in its data.
            Toast.makeText(this,(String)entity.getData(),Toast.LENGTH_SHORT).show();
        }
    }

    private void parseGetDownload(BaseEntity entity) {
        if (entity.getItemType() == GET_VERSION){
            // The data is taken as a URI string and opened with ACTION_VIEW, so the download is
            // handed to whatever app handles that URI.
            goDownloadActivity((String) entity.getData());
        }else {
            Toast.makeText(this,(String)entity.getData(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            BJSharePreference.getInstance().put("network_tip",1);
        }else {
            BJSharePreference.getInstance().put("network_tip",0);
        }
    }
}
