/*
 * Collects a new address and posts it to the server. The region comes from a CityPicker into
 * mProvince, mCity and mDistrict, and the detailed address is set by the "StoreAddress" result
 * from MapActivity. The map can only be opened once the location permission flag set by
 * checkPermission or onRequestPermissionsResult is true. doAddNewAddress checks the form, posts an
 * AddressEvent, and calls BJApi.addNewAddress. mHandler passes the reply to parseEditingData,
 * which posts AddNewAddressEvent and closes the screen on success.
 */
package com.bj.yixuan.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.MapActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.entity.NewAddressEntity;
import com.bj.yixuan.event.AddNewAddressEvent;
import com.bj.yixuan.event.AddressEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressNewActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    /**
     * Request code for the location permission request, checked in onRequestPermissionsResult.
     */
    private static final int GET_PERMISSIONS = 1;
    @BindView(R.id.et_mane)
    EditText etMane;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * False until checkPermission finds coarse location already granted or the permission result
     * grants either one; the etAddress click reads it.
     */
    private boolean IS_PERMISSIONS = false;
    /**
     * Message code passed to BJApi.addNewAddress and matched in mHandler.
     */
    private final int MSG_EDITING = 200;
    /**
     * Set only by the picker callback, so they stay null until a region is picked.
     */
    private String mProvince, mCity, mDistrict;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(AddressNewActivity.this)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(AddressNewActivity.this)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }
        // initView runs first so the listeners exist, then permission is checked on every create.
        initView();
        checkPermission();
    }

    private void initView() {
        Utils.changeTheme(tb);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRightClick(View view) {
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAddNewAddress();
            }
        });
        // etAddress is only a TextView here, so it gets its text from the map result, not from
        // typing.
        etAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (IS_PERMISSIONS) {
                    go2MapActivity();
                } else {
                    Toast.makeText(AddressNewActivity.this, "定位权限未打开，请前往打开权限后重试！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewAddress();
            }
        });
    }

    private void checkPermission() {
        // Only coarse location is checked here, but both are requested. After a request, access is
        // granted when either location permission is granted.
        if (ContextCompat.checkSelfPermission(
                AddressNewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, GET_PERMISSIONS);
        } else {
            IS_PERMISSIONS = true;
        }
    }

    private void go2MapActivity() {
        Intent intent = new Intent(AddressNewActivity.this, MapActivity.class);
        // Request code 100 is the value onActivityResult matches.
        startActivityForResult(intent, 100);
    }

    private void doAddNewAddress() {
        String name = etMane.getText().toString();
        String phone = etMobile.getText().toString();
        String district = tvChoose.getText().toString();
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(AddressNewActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(AddressNewActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Besides being empty, the region text also fails when it still equals the fixed string
        // compared here, so a region must be picked first.
        if (TextUtils.isEmpty(district) || district.equals("请选择所在省市区")) {
            Toast.makeText(AddressNewActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(AddressNewActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The AddressEvent carrying the detailed address is posted before the request is sent, so
        // it goes out whatever the server later replies.
        EventBus.getDefault().post(new AddressEvent(address));
        // 调用更新接口,把新增的地址信息上传到服务器
        Map<String, String> parameter = new HashMap<>();
        // Here mId is the member id from preferences; no "id" entry is added, unlike in
        // AddressEditingActivity's request.
        int mId = (int) BJSharePreference.getInstance().get("id", -1);
        String mToken = (String) BJSharePreference.getInstance().get("token", "");
        parameter.put("mid", mId + "");
        parameter.put("token", mToken);
        parameter.put("name", name);
        parameter.put("phone", phone);
        parameter.put("province", mProvince);
        parameter.put("city", mCity);
        parameter.put("area", mDistrict);
        parameter.put("address", address);
        BJApi.addNewAddress(parameter, mHandler, MSG_EDITING);
    }

    private void getNewAddress() {
        // Hides the keyboard for both the name and phone fields before the picker is shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMane.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etMobile.getWindowToken(), 0);
        CityPicker cityPicker = new CityPicker.Builder(this).
                textSize(18)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#FF2A22")
                .cancelTextColor("#696969")
                .province("广东省")
                .city("广州市")
                .district("天河区")
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .visibleItemsCount(6)
                .itemPadding(20)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        // Reads province, city and district from indexes 0 to 2, trims each one, and stores them
        // for doAddNewAddress.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                tvChoose.setText(province.trim() + city.trim() + district.trim());
                mProvince = province.trim();
                mCity = city.trim();
                mDistrict = district.trim();
            }
        });
    }

    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // After the base handling, any message code other than MSG_EDITING is ignored.
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_EDITING:
                    parseEditingData(msg.obj);
                    break;
            }
        }
    };

    /**
     * An item type of 100 shows a toast, posts AddNewAddressEvent and finishes; -1 or -2 shows
     * getData() as a String toast; other values do nothing.
     */
    private void parseEditingData(Object obj) {
        NewAddressEntity newAddressEntity = (NewAddressEntity) obj;
        if (newAddressEntity.getItemType() == 100) {
            Toast.makeText(AddressNewActivity.this, "添加收货地址成功！", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new AddNewAddressEvent());
            finish();
        } else if (newAddressEntity.getItemType() == -1 || newAddressEntity.getItemType() == -2) {
            Toast.makeText(AddressNewActivity.this, (String) newAddressEntity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as a cancelled request, sets the flag to false; results
        // [denied, granted] set it to true.
        if (requestCode == GET_PERMISSIONS) {
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {
                IS_PERMISSIONS = true;
            } else {
                IS_PERMISSIONS = false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 from request 100 updates etAddress; any other result leaves the
        // current text unchanged.
        if (requestCode == 100 && resultCode == 3) {
            String storeAddress = data.getStringExtra("StoreAddress");
            etAddress.setText(storeAddress);
        }
    }
}
