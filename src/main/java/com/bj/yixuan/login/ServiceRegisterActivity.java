/*
 * Drives a sign-up form that sends a verification code, lets the user pick a store location on a
 * map, checks the form and submits a registration with role "3". Location permission is asked for
 * at start. IS_PERMISSIONS, set by checkPermission or by the permission result for request code 1,
 * decides whether the map picker may open. The map picker returns province, city, area,
 * coordinates and address through onActivityResult, and doRegister sends those stored fields along
 * with the typed ones. Server replies for the code and the registration come back through
 * mHandler, and a successful registration moves on to UserLoginActivity.
 */
package com.bj.yixuan.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.MapActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.entity.RegisterEntity;
import com.bj.yixuan.entity.SendValidateCodeEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ServiceRegisterActivity extends BaseActivity {

    @BindView(R.id.tb_service)
    TitleBar tbService;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.tvValidate)
    TextView tvValidate;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_shopPwd)
    EditText etShopPwd;
    @BindView(R.id.tv_no_psd)
    TextView tvNoPsd;
    @BindView(R.id.etShopNumber)
    EditText etShopNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.etChoiceAddress)
    ImageView etChoiceAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.tvSwitchRole)
    TextView tvSwitchRole;

    /**
     * Filled only by onActivityResult from the map picker. Until then they are null, and
     * doRegister puts them into the request as null values.
     */
    private String mRegionProvince;
    private String mRegionCity;
    private String mRegionArea;
    private String mStoreLatlng;
    private String mStoreAddress;
    /**
     * Sent as the type field of every registration from this screen.
     */
    String mRole = "3";

    private CountDownTimer mCountDownTimer;
    private boolean mCountDownEnable = true;
    /**
     * Request code used by checkPermission; onRequestPermissionsResult only updates IS_PERMISSIONS
     * for this code.
     */
    private static final int GET_PERMISSIONS = 1;
    /**
     * Whether location may be used; it is read on each tap of the address row and not re-checked
     * there.
     */
    private boolean IS_PERMISSIONS = false;

    /**
     * what codes that route BJApi replies to the two parse methods in mHandler.
     */
    private final int MSG_GET_VALIDATE_CODE = 101;
    private final int MSG_REGISTER = 102;

    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_VALIDATE_CODE:
                    // msg.obj is cast to the entity type that matches the code, so each request
                    // must be paired with its own code.
                    parseSendValidateCodeData((SendValidateCodeEntity) msg.obj);
                    break;
                case MSG_REGISTER:
                    parseRegisteData((RegisterEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_register);
        ButterKnife.bind(this);
        // initView already calls checkPermission, so initPermission runs after it and may ask
        // again for whichever location permissions are still missing.
        initView();
        initPermission();
        // mImmersionBar is inherited from BaseActivity; this sets a white status bar with dark
        // text.
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).init();
    }

    /**
     * 申请定位权限
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        ArrayList<String> applyList = new ArrayList<>();
        // Only permissions not yet granted are collected, so a user who already allowed both sees
        // no prompt.
        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                applyList.add(perm);
            }
        }
        // tmpList is sized to the list, so toArray fills it in place instead of allocating a new
        // array.
        String tmpList[] = new String[applyList.size()];
        if (!applyList.isEmpty()) {
            // Uses request code 123, which onRequestPermissionsResult routes to its default
            // branch, so this answer alone does not change IS_PERMISSIONS.
            ActivityCompat.requestPermissions(this, applyList.toArray(tmpList), 123);
        }

    }


    private void initView() {
        tbService.setOnTitleBarListener(new OnTitleBarListener() {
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
        Utils.changeTextTheme(tvValidate);
        Utils.changeBackgroundOfTheme(btnSubmit);
        checkPermission();
    }


    //检查获取定位权限
    private void checkPermission() {
        // Only coarse location is checked. If it is granted the flag is set now; otherwise both
        // permissions are requested and the answer arrives in onRequestPermissionsResult under
        // code 1.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        } else {
            IS_PERMISSIONS = true;
        }
    }


    @OnClick({R.id.tvValidate, R.id.ll_address, R.id.btn_submit, R.id.tvSwitchRole})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvValidate:
                sendValidateCode();
                break;
            case R.id.ll_address:    //选择地址
                // IS_PERMISSIONS is not refreshed here, so a permission granted later in system
                // settings counts only after checkPermission runs again, which happens in
                // initView.
                if (IS_PERMISSIONS) {
                    go2MapActivity();
                } else {
                    Toast.makeText(ServiceRegisterActivity.this, "定位权限未打开，请前往打开权限后重试！",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_submit:    //注册
                doRegister();
                break;
            case R.id.tvSwitchRole:
                // Returns to the role choice and closes this form, dropping whatever was typed.
                Utils.go2Activity(ServiceRegisterActivity.this, LoginActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    private void go2MapActivity() {
        Intent intent = new Intent(ServiceRegisterActivity.this, MapActivity.class);
        // Request code 100 is what onActivityResult matches in order to read the picked address.
        startActivityForResult(intent, 100);
    }

    private void doRegister() {
        String mobile = etMobile.getText().toString();
        String code = etValidate.getText().toString();
        String userName = etName.getText().toString();
        String storeName = etShopPwd.getText().toString();
        String storeHouse = etShopNumber.getText().toString();
        String storeAddress = tvAddress.getText().toString();

        // Checks run in this order, and the first failure shows its toast and stops. For example,
        // a 10-character mobile passes the empty check but fails the length check, so the code
        // field is never looked at.
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(ServiceRegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (mobile.length() != 11) {
            Toast.makeText(ServiceRegisterActivity.this, "手机号格式有误，请检查!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(ServiceRegisterActivity.this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(ServiceRegisterActivity.this, "请填写用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(storeName)) {
            Toast.makeText(ServiceRegisterActivity.this, "请填写专卖店密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check reads tvAddress's text, while the request sends mStoreAddress from the map
        // result.
        if (TextUtils.isEmpty(storeAddress)) {
            Toast.makeText(ServiceRegisterActivity.this, "请填写专卖店地址", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> map = new HashMap<>();
        BJLog.i("phone:" + mobile);
        map.put("code", code);
        map.put("phone", mobile);
        map.put("type", mRole);
        map.put("username", userName);
        map.put("region_province", mRegionProvince);
        map.put("region_city", mRegionCity);
        map.put("region_area", mRegionArea);
        map.put("store_latlng", mStoreLatlng);
        map.put("store_address", mStoreAddress);
        // store_house is optional and is left out of the request when empty.
        if (!TextUtils.isEmpty(storeHouse)) {
            map.put("store_house", storeHouse);
        }

        // The text of etShopPwd is sent under store_username.
        map.put("store_username", storeName);
        // The reply arrives in mHandler as MSG_REGISTER and is handled by parseRegisteData.
        BJApi.register(map, mHandler, MSG_REGISTER);
    }

    private void sendValidateCode() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(ServiceRegisterActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same mobile checks as doRegister, so a code can only be requested for an 11-character
        // number.
        if (mobile.length() != 11) {
            Toast.makeText(ServiceRegisterActivity.this, "手机号格式有误，请检查!", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("secure", "cuci");
        map.put("type", "register");
        BJLog.i("sendValidateCode mobile:" + mobile);
        BJApi.sendValidateCode(map, mHandler, MSG_GET_VALIDATE_CODE);
    }

    private void parseRegisteData(RegisterEntity entity) {
        // Item type 100 means success. -1 and -2 show the server's message, and any other type is
        // ignored without feedback.
        if (entity.getItemType() == 100) {
            Toast.makeText(ServiceRegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
            // Success moves to UserLoginActivity and closes the form.
            go2LoginActivity();
        } else if (entity.getItemType() == -1 || entity.getItemType() == -2) {
            String msg = (String) entity.getData();
            Toast.makeText(ServiceRegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void parseSendValidateCodeData(SendValidateCodeEntity entity) {
        // The countdown on tvValidate starts on any reply, success or not, and getData is toasted
        // as a String either way.
        Utils.doCountDown(this, R.id.tvValidate);
        String msg = (String) entity.getData();
        Toast.makeText(ServiceRegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void go2LoginActivity() {
        Utils.go2Activity(ServiceRegisterActivity.this, UserLoginActivity.class);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case GET_PERMISSIONS:
                // The first result is checked, along with the current coarse location grant. For the
                // request from checkPermission, that first result is fine location.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    IS_PERMISSIONS = true;
                } else {
                    IS_PERMISSIONS = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 3 for request 100 is taken; other results, including a back press, keep
        // any earlier picked address. data is read without a null check, so a result of 3 must
        // carry an Intent.
        if (requestCode == 100 && resultCode == 3) {
            mRegionProvince = data.getStringExtra("RegionProvince");
            mRegionCity = data.getStringExtra("RegionCity");
            mRegionArea = data.getStringExtra("RegionArea");
            mStoreLatlng = data.getStringExtra("StoreLatlng");
            mStoreAddress = data.getStringExtra("StoreAddress");
            // Showing the address here is what lets the tvAddress check in doRegister pass.
            tvAddress.setText(mStoreAddress);
        }
    }
}
