/*
 * Runs the app's main screen: a bottom bar of five tabs whose fragments share one container, plus
 * the start-up network checks. Each tab switch clears every tab's selected look, hides all
 * fragments in one transaction, then creates or shows the chosen one, using cached theme icons
 * when a theme applies. Start-up chains requests through mHandler: the version check leads to
 * either a download link and update dialog, or the advertising request and dialog, while the theme
 * reply caches icon URLs in preferences and refreshes the bar. A "data" intent extra is read in
 * onResume and routed to a detail screen. EventBus subscribers switch tabs and set the tag that
 * tabs 1 and 2 are built with.
 */
package com.bj.yixuan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.bean.ThemeBean;
import com.bj.yixuan.bean.course.CourseContentBean;
import com.bj.yixuan.bean.mine.VersionBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.ChangeThemeEvent;
import com.bj.yixuan.event.ClassEvent;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.event.GoArticleEvent;
import com.bj.yixuan.event.GoCourseEvent;
import com.bj.yixuan.event.LiveEvent;
import com.bj.yixuan.event.LogoutEvent;
import com.bj.yixuan.fragment.FirstFragment;
import com.bj.yixuan.fragment.FiveFragment;
import com.bj.yixuan.fragment.FourthFragment;
import com.bj.yixuan.fragment.SecondFragment;
import com.bj.yixuan.fragment.ThirdFragment;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.MarketTools;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.AdvertisingDialog;
import com.bj.yixuan.view.VersionDialog;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the VersionDialog listener, so onUpdate and onCancel decide what happens after the
 * update dialog.
 */
public class MainActivity extends BaseActivity implements VersionDialog.OnVersionListener {


    @BindView(R.id.img_HomePage)
    ImageView imgHomePage;
    @BindView(R.id.tv_HomePage)
    TextView tvHomePage;
    @BindView(R.id.img_SecondPage)
    ImageView imgSecondPage;
    @BindView(R.id.tv_SecondPage)
    TextView tvSecondPage;
    @BindView(R.id.img_ClassPage)
    ImageView imgClassPage;
    @BindView(R.id.tv_ClassPage)
    TextView tvClassPage;
    @BindView(R.id.img_thirdPage)
    ImageView imgThirdPage;
    @BindView(R.id.tv_thirdPage)
    TextView tvThirdPage;
    @BindView(R.id.img_FourPage)
    ImageView imgFourPage;
    @BindView(R.id.tv_FourPage)
    TextView tvFourPage;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.ll_bottom_HomePage)
    LinearLayout llBottomHomePage;
    @BindView(R.id.ll_bottom_SecondPage)
    LinearLayout llBottomSecondPage;
    @BindView(R.id.ll_bottom_thirdPage)
    LinearLayout llBottomThirdPage;
    @BindView(R.id.ll_bottom_FourPage)
    LinearLayout llBottomFourPage;
    @BindView(R.id.ll_bottom_ClassPage)
    LinearLayout llBottomClassPage;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    /**
     * Tab index: 0 home, 1 tab built with mTag, 2 class tab built with mTag, 3 and 4 the remaining
     * tabs; set from the "page" extra in onNewIntent.
     */
    private int mPage = 0;
    private FragmentManager mFragmentManager;
    /**
     * Fragment fields by tab index: mFirstFg is tab 0, mSecondFg tab 1, mFifthFg tab 2, mThirdFg
     * tab 3, mFourFg tab 4; each stays null until its tab is first shown.
     */
    private Fragment mFirstFg;
    private Fragment mSecondFg;
    private Fragment mThirdFg;
    private Fragment mFourFg;
    private Fragment mFifthFg;
    /**
     * Passed to the constructors of the tab 1 and tab 2 fragments; set by GoArticleEvent,
     * ClassEvent and LiveEvent before the switch, so the new fragment gets it.
     */
    private String mTag = "";

    /**
     * Values below are msg.what codes for mHandler, except GET_PERMISSION, which is a permission
     * request code, so it doesn't clash with MSG_GET_THEME even though both are 1000.
     */
    private static final int GET_VERSION = 101;
    private static final int GET_DOWNLOAD = 102;
    private static final int GET_PERMISSION = 1000;
    private static final int MSG_GET_DATA = 103;
    private static final int MSG_COURSE = 104;
    private String mVersionName = "";
    /**
     * True for a forced update (force other than 0 or 2); then the back key on the update dialog
     * and onCancel both finish the activity.
     */
    private boolean mIsVersion = false;
    private String mTextVersion = "";
    /**
     * Download URL from the GET_DOWNLOAD reply, opened only when no app market can be started.
     */
    private String mLink;
    private VersionDialog mVersiondialog;
    /**
     * mData holds every notification from the advertising reply; mBannerData keeps only those
     * whose status isn't 2 and is what the dialog shows.
     */
    private List<NotificationBean> mData = new ArrayList<>();
    private List<NotificationBean> mBannerData = new ArrayList<>();
    NetStateChangeReceiver mReceiver;
    /**
     * Time of the last back press on the home tab; a second press within 2000 ms exits.
     */
    private long mExitTime = 0;
    /**
     * True only while tab 0 is shown, so back on any other tab returns home instead of exiting.
     */
    private boolean mIsMain = true;
    /**
     * Raw "data" extra handled most recently, so onResume doesn't open the same detail screen
     * again on every resume.
     */
    private String mShareData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before setTabSelection, which writes to the bound tab views.
        ButterKnife.bind(this);
        // Needed before setTabSelection, which begins a transaction on it.
        mFragmentManager = getSupportFragmentManager();
        setTabSelection(mPage);
        initPermission();
        updateView();
        //注册一个广播，用于监听网络状态
        IntentFilter filter = new IntentFilter(); //创建IntentFilter对象
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //为IntentFilter添加动作
        mReceiver = new NetStateChangeReceiver();
        // Unregistered in onDestroy.
        registerReceiver(mReceiver, filter); //注册广播接收者

        // Theme, version and advertising replies arrive later through mHandler; the version chain
        // starts from getAppVersionName.
        getThemeData();
        updateReward();

        getAppVersionName();
        Utils.getALiYunToken();

    }


    /**
     * Expects "TYPE-ID" after the link prefix is removed, e.g. "YXSH-12" gives type YXSH and cid
     * 12 and opens that detail screen; an empty string does nothing.
     */
    private void goDetailsActivity(String data) {
        if (!data.isEmpty()) {
            // Only pieces 0 and 1 are used, so "YXKC-5-x" still gives cid 5.
            String[] detailsData = data.split("-");
            String itemType = detailsData[0];
            // With no "-", only YXSC gets the id "0" so the material centre can open; any other
            // type gets "" and nothing happens.
            String itemID = detailsData.length > 1 ? detailsData[1] : itemType.equals("YXSC") ? "0" : "";
            if (!itemID.isEmpty()) {
                int cid;
                try {
                    // A non-numeric id such as "YXCP-abc" is logged and the link is dropped.
                    cid = Integer.valueOf(itemID);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
                // YXKC must first fetch the course by id, and the screen opens in parseCourseData;
                // the other types open right away with cid, and an unknown type does nothing.
                if (itemType.equals("YXKC"))
                    getCourseData(cid);//单品课
                else if (itemType.equals("YXSH"))
                    Utils.goLifeDetailsActivity(cid, MainActivity.this);//灵感
                else if (itemType.equals("YXTJ"))
                    Utils.goRecommendDetailsActivity(cid, MainActivity.this); //素材推荐
                else if (itemType.equals("YXHY"))
                    Utils.goIndustryDetailsActivity(cid, MainActivity.this);//行业资讯
                else if (itemType.equals("YXCP"))
                    Utils.goProductDetailsActivity(cid, MainActivity.this);//产品简介
                else if (itemType.equals("YXQY"))
                    Utils.goEnterpriseDetailsActivity(cid, MainActivity.this);//企业简介
                else if (itemType.equals("YXSC"))//素材购买
                    Utils.go2Activity(MainActivity.this, MaterialCenterActivity.class);
            }
        }
    }

    /**
     * The reply comes back as MSG_COURSE and is handled by parseCourseData.
     */
    private void getCourseData(int item_id) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", item_id + "");
        BJApi.getCourseList(map, mHandler, MSG_COURSE);
    }

    /**
     * Item type 100 is success with a list, and only its first course is opened; 0 shows the
     * empty-result toast; any other value is ignored.
     */
    private void parseCourseData(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                List<CourseContentBean> data = (List<CourseContentBean>) entity.getData();
                if (data != null && data.size() > 0) {
                    Utils.go2ClassActivity(data.get(0), this);
                }
            } else if (entity.getItemType() == 0)
                Toast.makeText(this, Utils.NULL_TEXT, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Failed casts or a bad reply are only logged, so a broken course reply leaves the
            // screen unchanged.
            e.printStackTrace();
        }
    }

    /**
     * The finally block makes the version request run even when the package lookup fails;
     * mVersionName is then still "".
     */
    private void getAppVersionName() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo("com.bj.yixuan", 0);
            mVersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getVersion();
        }
    }

    /**
     * The reply is dispatched as MSG_GET_THEME to parseThemeData.
     */
    private void getThemeData() {
        BJApi.getTheme(mHandler, MSG_GET_THEME);
    }

    private void updateReward() {
        BJSharePreference.getInstance().updateReward();
    }


    /**
     * Applies the cached "_1" icons, the unselected look also used by clearSelection, to all five
     * tabs when a theme is due; a tab whose icon key is empty keeps its current drawable and text
     * colour.
     */
    private void updateView() {
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            String icon_one_1 = (String) BJSharePreference.getInstance().get("icon_one_1", "");
            String icon_two_1 = (String) BJSharePreference.getInstance().get("icon_two_1", "");
            String icon_thr_1 = (String) BJSharePreference.getInstance().get("icon_thr_1", "");
            String icon_fur_1 = (String) BJSharePreference.getInstance().get("icon_fur_1", "");
            String icon_fiv_1 = (String) BJSharePreference.getInstance().get("icon_fiv_1", "");
            if (!TextUtils.isEmpty(icon_one_1)) {
                BJLog.i("icon_one_1:" + icon_one_1);
                Glide.with(this).load(icon_one_1).into(imgHomePage);
                tvHomePage.setTextColor(Utils.changeColor(color));
            }
            if (!TextUtils.isEmpty(icon_two_1)) {
                Glide.with(this).load(icon_two_1).into(imgSecondPage);
                tvSecondPage.setTextColor(Utils.changeColor(color));
            }

            // Key mapping: "thr" goes to the class tab, "fur" to imgThirdPage and "fiv" to
            // imgFourPage, the same as in setTabSelection and clearSelection.
            if (!TextUtils.isEmpty(icon_thr_1)) {
                Glide.with(this).load(icon_thr_1).into(imgClassPage);
                tvClassPage.setTextColor(Utils.changeColor(color));
            }
            if (!TextUtils.isEmpty(icon_fur_1)) {
                Glide.with(this).load(icon_fur_1).into(imgThirdPage);
                tvThirdPage.setTextColor(Utils.changeColor(color));
            }
            if (!TextUtils.isEmpty(icon_fiv_1)) {
                Glide.with(this).load(icon_fiv_1).into(imgFourPage);
                tvFourPage.setTextColor(Utils.changeColor(color));
            }

        }
    }


    /**
     * On success, a missing theme or icon set clears the cached theme, and a full one stores
     * colour, stop_at and both icon variants per tab ("_1" unselected, "_2" selected) before
     * refreshing the bar.
     */
    private void parseThemeData(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            ThemeBean bean = (ThemeBean) entity.getData();
            if (bean == null || bean.getIcons() == null) {
                BJSharePreference.getInstance().clearTheme();
                updateView();
            } else {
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
                updateView();
            }
        }
        // Posted whatever the item type was, even after a failed reply, so subscribers refresh
        // against whatever theme is now cached.
        EventBus.getDefault().post(new ChangeThemeEvent());
    }


    /**
     * The reply is dispatched as GET_VERSION to parseGetVersion.
     */
    private void getVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "安卓");
        BJApi.getVersion(map, mHandler, GET_VERSION);

    }


    /**
     * mBean holds the newest version entry and mContent its release notes for the dialog.
     */
    private VersionBean mBean;
    private String mContent;

    /**
     * Only the first list entry counts; an empty list on success stops the chain without asking
     * for advertising.
     */
    private void parseGetVersion(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            List<VersionBean> data = (List<VersionBean>) entity.getData();
            if (data != null && data.size() > 0) {
                mBean = data.get(0);
                // Force 2 ends the chain at once, so neither the update dialog nor the advertising
                // dialog appears.
                if (mBean.getForce() == 2)
                    return;
                if (mBean.getForce() == 0)//普通更新
                    mIsVersion = false;
                else                    //强制更新
                    mIsVersion = true;

                mTextVersion = mBean.getVersion();
                mContent = mBean.getContent();
                BJLog.d("version:" + Utils.compareVersion(mVersionName, mTextVersion));
                // By the inline note, any result other than -1 means no update is needed and the
                // chain moves on to advertising; -1 fetches the download link first, and
                // advertising then waits until the dialog is cancelled.
                if (Utils.compareVersion(mVersionName, mTextVersion) != -1)//无需更新
                    getAdvertising();
                else
                    BJApi.getVersionUri("https://api.example/data/api.data/getDownload", mHandler, GET_DOWNLOAD);
            }
        } else
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the stored user id (-1 when none is saved) and token with type "3"; the reply is
     * dispatched as MSG_GET_DATA.
     */
    private void getAdvertising() {
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        Map<String, String> map = new HashMap<>();
        map.put("mid", "" + id);
        map.put("token", token);
        map.put("type", "3");
        MineApi.getNotification(map, mHandler, MSG_GET_DATA);
    }

    /**
     * The reply data is a map of per-type results, and only the entry for the requested type 3 is
     * read.
     */
    private void parseAdvertisingData(BaseEntity entity) {
        try {
            if (entity.getItemType() == 100) {
                Map<Integer, BaseEntity> map = (Map<Integer, BaseEntity>) entity.getData();
                // A missing entry makes baseEntity null; the exception is caught and the finally
                // block still runs.
                BaseEntity baseEntity = map.get(Integer.parseInt("3"));
                mData = (List<NotificationBean>) baseEntity.getData();
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        // Status 2 entries are skipped, and the rest are added to mBannerData.
                        if (mData.get(i).getStatus() != 2)
                            mBannerData.add(mData.get(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when parsing threw part way, so entries added before the exception are
            // still shown.
            if (mBannerData != null && mBannerData.size() > 0)
                showAdvertisingDialog();
        }
    }


    /**
     * On success the returned string becomes mLink and the update dialog opens; otherwise the data
     * is shown as an error message.
     */
    private void parseGetDownload(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            mLink = (String) entity.getData();
            showVersionDialog();
        } else
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries an installed app market for this package first and opens mLink with ACTION_VIEW only
     * when that reports failure.
     */
    private void goDownloadActivity() {
        if (!MarketTools.getInstance().startMarket(this, "com.bj.yixuan")) {
            Uri uri = Uri.parse(mLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void showVersionDialog() {
        // mIsVersion tells the dialog whether the update is forced.
        mVersiondialog = new VersionDialog(this, mTextVersion, mIsVersion, mContent);
        mVersiondialog.show();
        // Its buttons call onUpdate and onCancel on this activity.
        mVersiondialog.setListener(this);
        // The back key on the version dialog finishes the activity only for a forced update. A
        // repeat count of 0 ignores auto-repeated key events. Returning false lets the dialog
        // handle the key as well.
        mVersiondialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (mIsVersion && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
                    finish();
                return false;
            }
        });
    }

    /**
     * Shows the banner entries collected in parseAdvertisingData.
     */
    private void showAdvertisingDialog() {
        AdvertisingDialog dialog = new AdvertisingDialog(this, mBannerData);
        dialog.show();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered; that is caught here so destruction goes on.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at time t shows the toast and stores t; another at t+1500 is within
        // 2000 ms and exits, while one at t+2500 shows the toast again.
        if (mIsMain) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else
                super.onBackPressed();
        } else
            setTabSelection(0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BJLog.d("onNewIntent...");
        // Replaces the stored intent so onResume reads the new "data" extra instead of the one
        // from launch.
        setIntent(intent);
        // A missing "page" extra falls back to the home tab.
        mPage = intent.getIntExtra("page", 0);
        setTabSelection(mPage);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Before the switch, every tab shows its unselected look and every existing fragment is
        // queued to hide; each case then marks one tab and queues its fragment to show. Any index
        // outside 0 to 4 leaves them all hidden.
        switch (index) {
            case 0:
                //首页
                mIsMain = true;
                if (Utils.needUpdateTheme()) {
                    String color = (String) BJSharePreference.getInstance().get("color", "");
                    String icon_one_2 = (String) BJSharePreference.getInstance().get("icon_one_2", "");
                    if (!TextUtils.isEmpty(icon_one_2)) {
                        Glide.with(MainActivity.this).load(icon_one_2).into(imgHomePage);
                        tvHomePage.setTextColor(Utils.changeColor(color));
                    }

                } else {
                    imgHomePage.setImageResource(R.drawable.icon_home_select);
                }
                // The selected home tab shows only its icon; clearSelection makes the text visible
                // again.
                tvHomePage.setVisibility(View.GONE);
                // Tabs 0, 3 and 4 build their fragment once and later only show it again, so its
                // state survives tab switches.
                if (mFirstFg == null) {
                    // 如果FirstFragment为空，则创建一个并添加到界面上
                    mFirstFg = new FirstFragment();
                    transaction.add(R.id.fragment, mFirstFg, "homePageFragment");
                } else {
                    // 如果FirstFragment不为空，则直接将它显示出来
                    transaction.show(mFirstFg);
                }
                break;
            case 1:
                mIsMain = false;
                if (Utils.needUpdateTheme()) {
                    String color = (String) BJSharePreference.getInstance().get("color", "");
                    String icon_two_2 = (String) BJSharePreference.getInstance().get("icon_two_2", "");
                    if (!TextUtils.isEmpty(icon_two_2)) {
                        Glide.with(this).load(icon_two_2).into(imgSecondPage);
                        tvSecondPage.setTextColor(Utils.changeColor(color));
                    }
                } else {
                    imgSecondPage.setImageResource(R.drawable.icon_life_select);
                    tvSecondPage.setTextColor(getResources().getColor(R.color.green_bg));
                }
                // 每次都重新创建，以便使用最新的mTag
                if (mSecondFg != null)
                    transaction.remove(mSecondFg);
                // The old instance is removed in this same transaction, so only one tab 1 fragment
                // is ever in the container.
                mSecondFg = new FourthFragment(mTag);
                transaction.add(R.id.fragment, mSecondFg, "secondPageFragment");
                transaction.show(mSecondFg);
                break;
            case 2:
                //课堂
                mIsMain = false;
                if (Utils.needUpdateTheme()) {
                    String color = (String) BJSharePreference.getInstance().get("color", "");
                    String icon_thr_2 = (String) BJSharePreference.getInstance().get("icon_thr_2", "");
                    if (!TextUtils.isEmpty(icon_thr_2)) {
                        Glide.with(this).load(icon_thr_2).into(imgClassPage);
                        tvClassPage.setTextColor(Utils.changeColor(color));
                    }
                } else {
                    imgClassPage.setImageResource(R.drawable.icon_classroom_select);
                    tvClassPage.setTextColor(getResources().getColor(R.color.green_bg));
                }
                // Same recreate-per-visit pattern as tab 1, so tab 2 always gets the current mTag;
                // its fragment is kept in mFifthFg.
                if (mFifthFg != null)
                    transaction.remove(mFifthFg);
                mFifthFg = new ThirdFragment(mTag);
                transaction.add(R.id.fragment, mFifthFg, "thirdPageFragment");
                transaction.show(mFifthFg);
                break;
            case 3:
                mIsMain = false;
                if (Utils.needUpdateTheme()) {
                    String color = (String) BJSharePreference.getInstance().get("color", "");
                    String icon_fur_2 = (String) BJSharePreference.getInstance().get("icon_fur_2", "");
                    if (!TextUtils.isEmpty(icon_fur_2)) {
                        Glide.with(this).load(icon_fur_2).into(imgThirdPage);
                        tvThirdPage.setTextColor(Utils.changeColor(color));
                    }
                } else {
                    imgThirdPage.setImageResource(R.drawable.icon_zwx_select);
                    // Without a theme this tab uses a fixed colour instead of the green_bg
                    // resource used by the other tabs.
                    tvThirdPage.setTextColor(Color.parseColor("#A02040"));
                }
                if (mThirdFg == null) {
                    // 如果SecondFragment为空，则创建一个并添加到界面上
                    mThirdFg = new SecondFragment();
                    transaction.add(R.id.fragment, mThirdFg, "fourPageFragment");
                } else {
                    // 如果SecondFragment不为空，则直接将它显示出来
                    transaction.show(mThirdFg);
                }
                break;
            case 4:
                //我的
                mIsMain = false;
                if (Utils.needUpdateTheme()) {
                    String color = (String) BJSharePreference.getInstance().get("color", "");
                    String icon_fiv_2 = (String) BJSharePreference.getInstance().get("icon_fiv_2", "");
                    if (!TextUtils.isEmpty(icon_fiv_2)) {
                        Glide.with(MainActivity.this).load(icon_fiv_2).into(imgFourPage);
                        tvFourPage.setTextColor(Utils.changeColor(color));
                    }
                } else {
                    imgFourPage.setImageResource(R.drawable.icon_mine_select);
                    tvFourPage.setTextColor(getResources().getColor(R.color.green_bg));
                }
                if (mFourFg == null) {
                    // 如果FiveFragment为空，则创建一个并添加到界面上
                    mFourFg = new FiveFragment();
                    transaction.add(R.id.fragment, mFourFg, "fivePageFragment");
                } else {
                    // 如果FiveFragment不为空，则直接将它显示出来
                    transaction.show(mFourFg);
                }
                break;
            default:
                break;
        }
        // commit schedules the hides, adds and removes together, so the screen changes in one
        // step.
        transaction.commit();
    }


    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Resets all five tabs to the unselected look, using cached "_1" icons and the theme
        // colour per tab, or the normal drawables and green_bg when a tab has no icon or no theme
        // is due; errors are only logged so a tab switch still goes ahead.
        try {
            if (Utils.needUpdateTheme()) {
                String color = (String) BJSharePreference.getInstance().get("color", "");
                String icon_one_1 = (String) BJSharePreference.getInstance().get("icon_one_1", "");
                String icon_two_1 = (String) BJSharePreference.getInstance().get("icon_two_1", "");
                String icon_thr_1 = (String) BJSharePreference.getInstance().get("icon_thr_1", "");
                String icon_fur_1 = (String) BJSharePreference.getInstance().get("icon_fur_1", "");
                String icon_fiv_1 = (String) BJSharePreference.getInstance().get("icon_fiv_1", "");

                if (!TextUtils.isEmpty(icon_one_1)) {
                    Glide.with(this).load(icon_one_1).into(imgHomePage);
                    tvHomePage.setTextColor(Utils.changeColor(color));

                } else {
                    // Only the home tab's text is hidden when selected, so only here is it made
                    // visible again.
                    imgHomePage.setImageResource(R.drawable.icon_home_normal);
                    tvHomePage.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(icon_two_1)) {
                    Glide.with(this).load(icon_two_1).into(imgSecondPage);
                    tvSecondPage.setTextColor(Utils.changeColor(color));
                }else{
                    imgSecondPage.setImageResource(R.drawable.icon_life_normal);
                    tvSecondPage.setTextColor(getResources().getColor(R.color.green_bg));
                }

                if (!TextUtils.isEmpty(icon_thr_1)) {
                    Glide.with(this).load(icon_thr_1).into(imgClassPage);
                    tvClassPage.setTextColor(Utils.changeColor(color));
                }else{
                    imgClassPage.setImageResource(R.drawable.icon_classroom_normal);
                    tvClassPage.setTextColor(getResources().getColor(R.color.green_bg));
                }

                if (!TextUtils.isEmpty(icon_fur_1)) {
                    Glide.with(this).load(icon_fur_1).into(imgThirdPage);
                    tvThirdPage.setTextColor(Utils.changeColor(color));
                }else{
                    imgThirdPage.setImageResource(R.drawable.icon_zwx_normal);
                    tvThirdPage.setTextColor(getResources().getColor(R.color.green_bg));
                }

                if (!TextUtils.isEmpty(icon_fiv_1)) {
                    Glide.with(this).load(icon_fiv_1).into(imgFourPage);
                    tvFourPage.setTextColor(Utils.changeColor(color));
                }else{
                    imgFourPage.setImageResource(R.drawable.icon_mine_normal);
                    tvFourPage.setTextColor(getResources().getColor(R.color.green_bg));
                }

            } else {
                imgHomePage.setImageResource(R.drawable.icon_home_normal);
                tvHomePage.setTextColor(getResources().getColor(R.color.green_bg));
                tvHomePage.setVisibility(View.VISIBLE);

                imgSecondPage.setImageResource(R.drawable.icon_life_normal);
                tvSecondPage.setTextColor(getResources().getColor(R.color.green_bg));

                imgClassPage.setImageResource(R.drawable.icon_classroom_normal);
                tvClassPage.setTextColor(getResources().getColor(R.color.green_bg));

                imgThirdPage.setImageResource(R.drawable.icon_zwx_normal);
                tvThirdPage.setTextColor(getResources().getColor(R.color.green_bg));

                imgFourPage.setImageResource(R.drawable.icon_mine_normal);
                tvFourPage.setTextColor(getResources().getColor(R.color.green_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Each check is needed because fragments are created only on a tab's first visit.
        if (mFirstFg != null) {
            transaction.hide(mFirstFg);
        }
        if (mSecondFg != null) {
            transaction.hide(mSecondFg);
        }
        if (mThirdFg != null) {
            transaction.hide(mThirdFg);
        }
        if (mFourFg != null) {
            transaction.hide(mFourFg);
        }
        if (mFifthFg != null) {
            transaction.hide(mFifthFg);
        }
    }

    @OnClick({R.id.ll_bottom_HomePage, R.id.ll_bottom_SecondPage, R.id.ll_bottom_ClassPage, R.id.ll_bottom_thirdPage, R.id.ll_bottom_FourPage})
    public void onViewClicked(View view) {
        // Bar order maps to indices: home 0, second 1, class 2, third 3, fourth 4.
        switch (view.getId()) {
            case R.id.ll_bottom_HomePage:
                setTabSelection(0);
                break;
            case R.id.ll_bottom_SecondPage:
                setTabSelection(1);
                break;
            case R.id.ll_bottom_ClassPage:
                setTabSelection(2);
                break;
            case R.id.ll_bottom_thirdPage:
                setTabSelection(3);
                break;
            case R.id.ll_bottom_FourPage:
                setTabSelection(4);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void go2CoursePage(GoCourseEvent event) {
        // mTag is left as it was, so the recreated tab 2 fragment gets the last tag set.
        setTabSelection(2);
    }

    @Subscribe
    public void go2ArticlePage(GoArticleEvent event) {
        // Must be set before setTabSelection, which builds the tab 1 fragment with it.
        mTag = event.getTag();
        BJLog.d("mTag:" + mTag);
        clearSelection();
        setTabSelection(1);
    }

    /**
     * Handler codes for the theme and reward replies; they differ from the other msg.what values
     * above.
     */
    private final int MSG_GET_THEME = 1000;

    private final int GET_REWARD = 1001;

    /**
     * Each API call receives this handler and a code, and its reply arrives with msg.what set to
     * that code and a BaseEntity in msg.obj; codes without a case are ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_VERSION:
                    parseGetVersion((BaseEntity) msg.obj);
                    break;
                case GET_DOWNLOAD:
                    parseGetDownload((BaseEntity) msg.obj);
                    break;
                case MSG_GET_DATA:
                    parseAdvertisingData((BaseEntity) msg.obj);
                    break;
                case MSG_GET_THEME:
                    parseThemeData((BaseEntity) msg.obj);
                    break;
                case GET_REWARD:
                    parseGetReward((BaseEntity) msg.obj);
                    break;
                case MSG_COURSE:// 课程详情
                    parseCourseData((BaseEntity) msg.obj);
                    break;
            }

        }
    };


    /**
     * Sends the stored user id, token and the "today_share" code; the reply is dispatched as
     * GET_REWARD.
     */
    private void getReward() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        map.put("code", "today_share");
        MineApi.getReward(map, mHandler, GET_REWARD);
    }


    /**
     * Returns to the home tab after any successful reply; a coin dialog and GetCoinsEvent appear
     * only when the score is above zero.
     */
    private void parseGetReward(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            int score = (int) entity.getData();
            if (score > 0) {
                Utils.showCoinDialog(this, score);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
            setTabSelection(0);
        }

    }

    private void initPermission() {
        // Only the ones not yet granted are requested, so nothing is asked when all five are
        // already granted.
        String permission[] = new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        ArrayList<String> applyList = new ArrayList<>();
        for (String per : permission) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(per);
            }
        }
        // Sized to the list, so toArray fills this array instead of allocating a new one.
        String[] tmpList = new String[applyList.size()];
        if (!applyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, applyList.toArray(tmpList), GET_PERMISSION);
        }

    }

//------------------------------- event register -------------------------------------------------

    @Subscribe
    public void doLogout(LogoutEvent logoutEvent) {
        // Closes the main screen when a logout is posted.
        this.finish();
    }

    @Subscribe
    public void classFragment(ClassEvent classEvent) {
        // The tag must be set before setTabSelection builds the tab 2 fragment with it.
        mTag = classEvent.getTag();
        clearSelection();
        setTabSelection(2);
    }

    @Subscribe
    public void LiveFragment(LiveEvent event) {
        // The event's type becomes the tag for the tab 1 fragment built next.
        mTag = event.getType();
        clearSelection();
        setTabSelection(1);
    }

    @Override
    public void onUpdate() {
        // Called from the update dialog's update button.
        goDownloadActivity();
    }

    @Override
    public void onCancel() {
        // A forced update ends the app on cancel; an optional one moves on to the advertising
        // request, so adverts follow a dismissed update prompt.
        if (mIsVersion) {
            finish();
        } else
            getAdvertising();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BJLog.d("onResume...");
        String data = getIntent().getStringExtra("data");
        if (data != null) {
            if (mShareData.isEmpty()) {
                goShareActivity(data);
            } else {
                if (mShareData.equals(data))
                    return;
                else
                    goShareActivity(data);
            }
        }
    }

    /**
     * Stores the raw extra before the prefix is removed, because onResume compares against the raw
     * value.
     */
    private void goShareActivity(String data) {
        mShareData = data;
        data = data.replace("yixuan.bangju://?", "");
        goDetailsActivity(data);
    }


}
