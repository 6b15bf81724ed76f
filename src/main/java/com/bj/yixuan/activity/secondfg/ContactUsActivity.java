/*
 * Shows contact details fetched from the server next to an embedded map, and lets the user copy
 * the contact fields or open an installed map app for directions. onCreate binds views, sends the
 * contact request whose reply comes back through mHandler into parseGetContact, and asks the
 * location SDK for one fresh fix. The map, given this activity as its LocationSource, passes a
 * listener into activate, and onLocationChanged feeds that listener. Location permission is
 * checked after that first fix request, and a grant triggers another request. mLatitude and
 * mLongitude serve as both the map dot position and the navigation destination.
 */
package com.bj.yixuan.activity.secondfg;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.ContactBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ContactUsActivity extends BaseActivity implements TencentLocationListener, LocationSource, TencentMapGestureListener {

    /**
     * Request code matched in onRequestPermissionsResult to recognise the location-permission
     * reply.
     */
    private static final int GET_PERMISSION = 1000;
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.mv)
    MapView mv;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_copy_wx)
    TextView tvCopyWx;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_copy_phone)
    TextView tvCopyPhone;
    @BindView(R.id.tv_am)
    TextView tvAm;
    @BindView(R.id.tv_pm)
    TextView tvPm;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_view)
    View rlView;
    @BindView(R.id.iv_gif)
    GifImageView ivGif;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest mRequest;
    private TencentMap mTencentMap;
    /**
     * Fixed coordinates used both for the map's location dot in onLocationChanged and as the
     * destination in every navigation link in initShareDialog.
     */
    private double mLatitude = 23.2537;
    private double mLongitude = 116.58439;
    private ClipData mClipData;

    private ClipboardManager mClipboardManager;
    /**
     * Starts as an empty bean so copy clicks made before the reply arrives do not dereference
     * null; its fields may still be unset then.
     */
    private ContactBean mBean = new ContactBean();
    /**
     * Set by the map through activate after setLocationSource; while it is null, onLocationChanged
     * takes the failure branch.
     */
    private OnLocationChangedListener mLocationChangedListener;
    private Dialog mMapDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ImmersionBar.with(this).barColor(R.color.all_color).statusBarDarkFont(true).init();
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        ButterKnife.bind(this);
        // Binding must come first because initView touches ivGif, mv and the text views.
        initView();
        // Runs after initView has already requested one fix; if permission was missing,
        // onRequestPermissionsResult requests another fix once it is granted.
        checkPermission();
    }

    private void initView() {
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
        ((GifDrawable) ivGif.getDrawable()).start();
        // Fires the contact request; the reply arrives later as a message on mHandler.
        getContactUs();

        mLocationManager = TencentLocationManager.getInstance(this);

        // 开始单次定位
        mLocationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        mRequest = TencentLocationRequest.create();

        mTencentMap = mv.getMap();

        // Registering this activity as LocationSource makes the map call activate with the
        // listener that onLocationChanged later feeds.
        mTencentMap.setLocationSource(this);
        mTencentMap.setMyLocationEnabled(true);//显示定位点及精度圈

        mTencentMap.addTencentMapGestureListener(this);
    }


    private void getContactUs() {
        Map<String, String> maps = new HashMap<>();
        // Reads the stored member id and token, defaulting to -1 and an empty string; they are
        // sent as the mid and token parameters.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        maps.put("mid", id + "");
        maps.put("token", token);
        HomeApi.getContactInformation(maps, mHandler, GET_CONTACT);
    }

    /**
     * A compile-time constant, so it can serve as a switch label in mHandler even though it is an
     * instance field declared after its first use.
     */
    private final int GET_CONTACT = 100;

    /**
     * Receives HomeApi replies; msg.what selects the parser, and any code other than GET_CONTACT
     * is ignored.
     */
    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case GET_CONTACT:
                    parseGetContact((BaseEntity) msg.obj);
                    break;

            }
        }
    };

    private void parseGetContact(BaseEntity entity) {
        try {
            // Item type 100 means the data is a ContactBean; -1 and -2 carry a String message
            // shown as a toast; any other type leaves the screen unchanged.
            if (entity.getItemType() == 100) {
                mBean = (ContactBean) entity.getData();
                tvWx.setText("客服微信：" + mBean.getWechat_num());
                tvPhone.setText("客服电话：" + mBean.getTelphone());
                tvAm.setText("上午" + mBean.getWork_am());
                tvPm.setText("下午" + mBean.getWork_pm());
                tvAddress.setText(mBean.getAddress());
            } else if (entity.getItemType() == -1 ||entity.getItemType() == -2 ) {
                Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // A null entity or data of an unexpected class throws inside the try, so it only
            // prints a trace and leaves the views as they were.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_copy_wx, R.id.tv_copy_phone, R.id.tv_go})
    public void onViewClicked(View view) {
        // Copy actions use whatever mBean holds at click time, so before the contact reply they
        // copy fields of the empty initial bean.
        switch (view.getId()) {
            case R.id.tv_copy_wx:
                copyUrl(mBean.getWechat_num());
                break;
            case R.id.tv_copy_phone:
                copyUrl(mBean.getTelphone());
                break;
            case R.id.tv_go:
                initShareDialog();
                break;
        }
    }

    private void copyUrl(String url) {
        mClipData = ClipData.newPlainText("copy", url);
        // Replaces the current primary clip; the toast below appears after every copy.
        mClipboardManager.setPrimaryClip(mClipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();

    }

    private void checkPermission() {
        //判断是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 申请定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},GET_PERMISSION);
        } else {
            BJLog.d("checkPermission");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, since exactly one permission was requested.
        if (requestCode == GET_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mLocationManager.requestSingleFreshLocation(null, this, Looper.getMainLooper());
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        BJLog.i("onLocationChanged:" + tencentLocation.getAddress() + " i:" + i + " s:" + s);
        // Success needs both an OK code and a listener from activate; if either is missing, the
        // failure toast is shown.
        if (i == TencentLocation.ERROR_OK && mLocationChangedListener != null) {
            // Only the provider is taken from the fix; latitude and longitude come from the stored
            // fields.
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(mLatitude);
            location.setLongitude(mLongitude);
            mLocationChangedListener.onLocationChanged(location);
        } else {
            String reason = "获取位置信息失败。请开启位置信息后重试！";
            Toast.makeText(this, reason, Toast.LENGTH_LONG).show();
        }
        // The loading view and GIF are hidden on either outcome, so they also disappear after a
        // failed fix.
        rlView.setVisibility(View.GONE);
        ivGif.setVisibility(View.GONE);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        BJLog.i("onStatusUpdate: i:" + i + " s:" + s + " s1:" + s1);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // Counterpart of activate: stops updates to this listener and clears the manager
        // reference.
        mLocationManager.removeUpdates(this);
        mLocationManager = null;
        mLocationManager = null;
        mLocationManager = null;
    }

    // 手势监听
    @Override
    public boolean onDown(float v, float v1) {
        // Each map gesture callback here does nothing and returns false.
        return false;
    }

    @Override
    public boolean onUp(float v, float v1) {
        return false;
    }

    @Override
    public boolean onSingleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onDoubleTap(float v, float v1) {
        return false;
    }

    @Override
    public boolean onScroll(float v, float v1) {
        return false;
    }

    @Override
    public boolean onFling(float v, float v1) {
        return false;
    }

    @Override
    public void onMapStable() {

    }

    @Override
    public boolean onLongPress(float v, float v1) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The MapView is driven by this activity's lifecycle through forwarding in onStart,
        // onResume, onStop and onDestroy.
        mv.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mv.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mv.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mv.onDestroy();
        // Removing queued messages keeps a late contact reply from updating views after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also cleared on back, so a reply arriving while the activity finishes is discarded.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initShareDialog() {
        // A new dialog is built on every tap of the go button.
        mMapDialog = new Dialog(this, R.style.dialog_bottom_full);
        mMapDialog.setCanceledOnTouchOutside(true);
        mMapDialog.setCancelable(true);
        Window window = mMapDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.dialog_maps, null);
        TextView tvBaidu = view.findViewById(R.id.tv_baidu);
        TextView tvTx = view.findViewById(R.id.tv_tengxun);
        TextView tvGd = view.findViewById(R.id.tv_gaode);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // This single intent is shared by the androidamap and qqmap options, each of which
        // replaces its data before launching.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Each option is made visible only when its app package is installed; every isAvilible
        // call rescans all installed packages.
        if (isAvilible(this, "com.baidu.BaiduMap")) {
            tvBaidu.setVisibility(View.VISIBLE);
        }
        if (isAvilible(this, "com.autonavi.minimap")) {
            tvGd.setVisibility(View.VISIBLE);
        }
        if (isAvilible(this, "com.tencent.map")) {
            tvTx.setVisibility(View.VISIBLE);
        }

        //百度
        tvBaidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Intent.getIntent parses the intent URI string and throws on a malformed one,
                // which the catch prints. With the default coordinates the destination reads
                // latlng:23.2537,116.58439. The dialog closes only after a successful launch.
                try {
                    //根据经纬度
                    Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + mLatitude + "," + mLongitude + "|name:示例省示例市示例区示例路示例大厦&mode=driving&&src=appname#" + "Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent);
                    mMapDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //高德
        tvGd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //根据经纬度
                Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname" + "&poiname=sample" + "&lat=" + mLatitude + "&lon=" + mLongitude + "&dev=1" + "&style=2");
                // With the default fields this URI carries lat=23.2537 and lon=116.58439.
                intent.setData(uri);
                startActivity(intent);
                mMapDialog.dismiss();
            }
        });
        //腾讯
        tvTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //根据经纬度
                Uri uri = Uri.parse("qqmap://map/routeplan?type=drive" + "&to=示例省示例市示例区示例路示例大厦" + "&tocoord=" + mLatitude + "," + mLongitude);
                // tocoord joins latitude and longitude with a comma, latitude first, for example
                // 23.2537,116.58439.
                intent.setData(uri);
                startActivity(intent);
                mMapDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapDialog.dismiss();
            }
        });
        // When no package matches, only a toast appears, and the dialog built above is never
        // shown.
        if (!isAvilible(this, "com.tencent.map") && !isAvilible(this, "com.baidu.BaiduMap") && !isAvilible(this, "com.autonavi.minimap")) {
            Toast.makeText(this, "手机没有地图软件，请安装后重试！", Toast.LENGTH_SHORT).show();
        } else {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bottom sheet spans the width and
            // wraps its height.
            window.setContentView(view, new WindowManager.LayoutParams(-1, -2));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mMapDialog.show();
        }
    }

    private boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flag 0 asks for basic package info only; the result is null-checked before use.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // An exact string match on the package name; a null package list yields false.
        return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }
}
