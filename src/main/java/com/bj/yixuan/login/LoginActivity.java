/*
 * Runs the entry screen that holds three actions (shop owner sign-up, service sign-up and login)
 * behind acceptance of a terms dialog, and then checks for an app update. onCreate binds views,
 * reads the installed version name and requests theme data. The theme reply, whatever its outcome,
 * leads into showDialog. On first launch showDialog opens the terms dialog; on later launches it
 * goes straight to the version request. The version reply may request a download link, and that
 * reply opens the update dialog. All network replies come back through mHandler, and mIsRead, set
 * by showDialog or onConfirm, decides whether the three buttons do anything.
 */
package com.bj.yixuan.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.UserAgreementAndPrivacyActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.ThemeBean;
import com.bj.yixuan.bean.mine.VersionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.MarketTools;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.TermServiceDialog;
import com.bj.yixuan.view.VersionDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements TermServiceDialog.OnTermServiceListener, VersionDialog.OnVersionListener {

    /**
     * Message codes passed to BJApi so that each reply reaches the matching parse method in
     * mHandler; the values only need to differ from one another.
     */
    private static final int MSG_GET_THEME = 100;
    private static final int GET_VERSION = 101;
    private static final int GET_DOWNLOAD = 102;

    @BindView(R.id.tvGoLogin)
    TextView tvGoLogin;
    @BindView(R.id.tvShopowner)
    TextView tvShopowner;
    @BindView(R.id.tvServiceUser)
    TextView tvServiceUser;

    /**
     * True once the terms are accepted, either now through onConfirm or on an earlier launch;
     * until then onViewClicked ignores every tap.
     */
    private boolean mIsRead;
    private VersionBean mBean;
    private String mContent;
    private String mLink;
    /**
     * Installed version name; it keeps its initial value if the package lookup in
     * getAppVersionName throws.
     */
    private String mVersionName = "";
    /**
     * True when the server marks the update as forced (force other than 0). Then cancelling the
     * update dialog, or pressing back in it, closes this screen.
     */
    private boolean isVersion = false;
    /**
     * Server version string, shown in the update dialog and compared against mVersionName.
     */
    private String mTextVersion="";

    /**
     * Dispatches each BJApi reply by its what code. msg.obj is cast to BaseEntity, so every
     * request made with these codes must post a BaseEntity.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_THEME:
                    parseThemeData((BaseEntity) msg.obj);
                    break;
                case GET_VERSION:
                    parseGetVersion((BaseEntity) msg.obj);
                    break;
                case GET_DOWNLOAD:
                    parseGetDownload((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Views must be bound before initView, which touches tvGoLogin, and before the theme reply
        // restyles tvShopowner and tvServiceUser.
        ButterKnife.bind(this);
        initView();
        // The terms dialog and the update check do not start here; they wait for the theme reply
        // in parseThemeData.
        getThemeData();
    }

    private void initView() {
        // setFlags replaces every paint flag, so anti-aliasing is switched back on in the next
        // line.
        tvGoLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGoLogin.getPaint().setAntiAlias(true);
        getAppVersionName();

    }

    @OnClick({R.id.tvShopowner, R.id.tvServiceUser, R.id.tvGoLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShopowner:
                if (mIsRead) {   //已同意协议才可跳转
                    go2ShopOwnerRegisterActivity();
                }
                break;
            case R.id.tvServiceUser:
                if (mIsRead) {   //已同意协议才可跳转
                    go2ServiceRegisterActivity();
                }
                break;
            // Only this path closes the screen; the two sign-up screens leave it on the back
            // stack.
            case R.id.tvGoLogin:
                if (mIsRead) {   //已同意协议才可跳转
                    go2UserLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前版本号
     */
    private void getAppVersionName() {
        try {
            PackageManager manager = this.getPackageManager();
            // The package is looked up by this fixed name. If no package by that name is
            // installed, the exception is caught below and mVersionName stays unchanged.
            PackageInfo info = manager.getPackageInfo("com.bj.yixuan", 0);
            mVersionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //获取主题色,图标等
    private void getThemeData() {
        BJApi.getTheme(mHandler, MSG_GET_THEME);
    }

    private void parseThemeData(BaseEntity entity) {
        try {
            // Only item type 100 updates the stored theme; any other type leaves the stored keys
            // as they were.
            if (entity.getItemType() == 100) {
                ThemeBean bean = (ThemeBean) entity.getData();
                // A reply without icons clears the whole stored theme rather than saving just
                // color and stop_at.
                if (bean != null && bean.getIcons() != null) {
                    BJSharePreference.getInstance().put("color", bean.getColor());
                    BJSharePreference.getInstance().put("stop_at", bean.getStop_at());
                    BJSharePreference.getInstance().put("icon_one_1", bean.getIcons().getIcon_one_1());
                    BJSharePreference.getInstance().put("icon_one_2", bean.getIcons().getIcon_one_2());
                    BJSharePreference.getInstance().put("icon_two_1", bean.getIcons().getIcon_two_1());
                    BJSharePreference.getInstance().put("icon_two_2", bean.getIcons().getIcon_two_2());
                    BJSharePreference.getInstance().put("icon_thr_1", bean.getIcons().getIcon_thr_1());
                    BJSharePreference.getInstance().put("icon_thr_2", bean.getIcons().getIcon_thr_2());
                    BJSharePreference.getInstance().put("icon_fur_1", bean.getIcons().getIcon_fur_1());
                    BJSharePreference.getInstance().put("icon_fur_2", bean.getIcons().getIcon_fur_2());
                    BJSharePreference.getInstance().put("icon_fiv_1", bean.getIcons().getIcon_fiv_1());
                    BJSharePreference.getInstance().put("icon_fiv_2", bean.getIcons().getIcon_fiv_2());
                } else {
                    BJSharePreference.getInstance().clearTheme();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Running in finally means the terms dialog or version check starts even if the theme
            // reply failed or threw, for example on a bad cast of getData. The two text views are
            // then restyled from whatever theme is stored.
            showDialog();
            Utils.changeTextTheme(tvShopowner);
            Utils.changeTextTheme(tvServiceUser);
        }
    }

    //获取版本信息
    private void getVersion() {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("type", "安卓");
        BJApi.getVersion(mMap, mHandler, GET_VERSION);
    }

    private void parseGetVersion(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // An empty or null list ends here with no update dialog and no message.
            List<VersionBean> bean = (List<VersionBean>) entity.getData();
            if (bean != null && bean.size() > 0) {
                mBean = bean.get(0);
                // force 2 stops the update flow at once, before isVersion, the version text or the
                // content is set.
                if (mBean.getForce() == 2) {
                    return;
                }
                // Example: force 0 gives an optional update (isVersion false), while force 1, or
                // any other value except 2, makes it forced.
                if (mBean.getForce() == 0) {
                    isVersion = false;
                } else {
                    isVersion = true;
                }
                mTextVersion=mBean.getVersion();
                mContent = mBean.getContent();
                // Only a compareVersion result of -1 goes on to fetch the download link; 0, 1 or
                // any other value ends the flow silently.
                if (Utils.compareVersion(mVersionName, mTextVersion) != -1) {
                    return;
                }
                BJApi.getVersionUri("https://download.example/data/api.data/getDownload", mHandler, GET_DOWNLOAD);
            }
        } else {
            // On failure getData is expected to hold a String message, which is toasted.
            String msg = (String) entity.getData();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void parseGetDownload(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            // The link is stored for goDownloadActivity, which uses it when no app market can be
            // opened.
            mLink = (String) entity.getData();
            showVersionDialog();
        } else {
            String msg = (String) entity.getData();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void goDownloadActivity() {
        // Tries an app market first. The browser fallback uses mLink, which is set only after a
        // successful GET_DOWNLOAD reply.
        if(!MarketTools.getInstance().startMarket(this,"com.bj.yixuan")){
            Uri uri = Uri.parse(mLink);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private void showDialog() {
        // The preference defaults to true, so a fresh install shows the terms dialog; onConfirm
        // writes false so that later launches skip it.
        Boolean isLogin = (Boolean) BJSharePreference.getInstance().get("isFirstLogin", true);
        if (isLogin) {
            mIsRead = false;
            TermServiceDialog mDialog = new TermServiceDialog(this);
            mDialog.show();
            // Once the listener is set, this activity receives the dialog's agreement, privacy,
            // confirm and close callbacks.
            mDialog.setListener(this);
        } else {
            mIsRead = true;
            getVersion();
        }
    }
    private void showVersionDialog() {
        VersionDialog mDialog = new VersionDialog(this,mTextVersion,isVersion,mContent);
        mDialog.show();
        mDialog.setListener(this);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // For a forced update, back closes this screen; a repeat count of 0 skips the
                // auto-repeat events of a held key. Returning false lets the dialog still handle
                // the key as usual.
                if (isVersion && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    finish();
                }
                return false;
            }
        });

    }

    private void go2UserLoginActivity() {
        Utils.go2Activity(this, UserLoginActivity.class);
        finish();
    }

    private void go2ShopOwnerRegisterActivity() {
        Utils.go2Activity(this, ShopOwnerRegisterActivity.class);
    }

    private void go2ServiceRegisterActivity() {
        Utils.go2Activity(this, ServiceRegisterActivity.class);
    }

    @Override
    public void goAgreementActivity() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, UserAgreementAndPrivacyActivity.class);
        intent.putExtra("type",Utils.TYPE_PRIVATE);
        startActivity(intent);
    }

    @Override
    public void goPrivacyActivity() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, UserAgreementAndPrivacyActivity.class);
        intent.putExtra("type",Utils.TYPE_SERVICE);
        startActivity(intent);
    }

    @Override
    public void onConfirm() {
        // Persisting the choice makes showDialog skip the terms dialog on later launches.
        BJSharePreference.getInstance().put("isFirstLogin", false);
        mIsRead = true;
        getVersion();
    }

    @Override
    public void onClose() {
        // Closing the terms dialog without accepting ends the screen, so the buttons are never
        // reachable before acceptance.
        finish();
    }

    @Override
    public void onUpdate() {
        goDownloadActivity();
    }

    @Override
    public void onCancel() {
        // An optional update can be dismissed and the screen stays. A forced one leaves no way
        // past it except updating.
        if(isVersion){
            finish();
        }
    }
}
