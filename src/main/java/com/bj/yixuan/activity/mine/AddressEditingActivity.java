/*
 * Lets the user change an existing address and send it back to the server. onCreate reads the
 * name, phone, province, city, area, detailed address and record id from Intent extras, and
 * initView fills the form with them. Tapping the address view opens a CityPicker whose choice
 * replaces mProvince, mCity and mDistrict, so the request sends whichever region was loaded or
 * last picked. doSave checks the form and calls BJApi.addNewAddress, and mHandler passes the reply
 * to parseEditingData, which either opens ModifyAddressActivity or shows the server's message.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.entity.NewAddressEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.Map;

public class AddressEditingActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_detailed)
    EditText etDetailed;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * These values come from the Intent extras; province, city and district are sent from these
     * fields, not parsed back out of the tvAddress text.
     */
    private String mName, mPhone, mProvince, mCity, mDistrict, mDetailed;
    /**
     * The message code passed to BJApi.addNewAddress and matched again in mHandler, so the reply
     * is routed to parseEditingData.
     */
    private final int MSG_EDITING = 200;
    /**
     * Holds the record id from the "id" extra, or -1 when the extra is absent; it is sent as text,
     * so 7 becomes "7".
     */
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editing);
        ButterKnife.bind(this);
        // Uses the stored "color" preference for the system bars when Utils.needUpdateTheme() is
        // true, and a fixed color otherwise.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(AddressEditingActivity.this)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(AddressEditingActivity.this)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }
        // The extras must be read before initView, which writes them into the views; the "area"
        // extra is stored as mDistrict.
        mName = getIntent().getStringExtra("name");
        mPhone = getIntent().getStringExtra("phone");
        mProvince = getIntent().getStringExtra("province");
        mCity = getIntent().getStringExtra("city");
        mDistrict = getIntent().getStringExtra("area");
        mDetailed = getIntent().getStringExtra("detailed");
        mId=getIntent().getIntExtra("id",-1);
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
        etName.setText(mName);
        etPhone.setText(mPhone);
        // The three parts are joined with no separator, so "A", "B" and "C" show as "ABC".
        tvAddress.setText(mProvince + mCity + mDistrict);
        etDetailed.setText(mDetailed);
        // Puts the cursor at the end of each prefilled text, which needs the name, phone and
        // detailed extras to be non-null.
        etName.setSelection(mName.length());
        etPhone.setSelection(mPhone.length());
        etDetailed.setSelection(mDetailed.length());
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
                // The right title button opens AddressNewActivity through Utils.go2Activity.
                Utils.go2Activity(AddressEditingActivity.this, AddressNewActivity.class);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSave();
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewAddress();
            }
        });
    }

    /**
     * A new picker is built on each tap, and the builder sets its starting province, city and
     * district. Each picked part is trimmed before it is shown and stored.
     */
    private void getNewAddress() {
        CityPicker cityPicker = new CityPicker.Builder(AddressEditingActivity.this).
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
        // The callback reads three entries, province, city and district at indexes 0 to 2, which
        // matches the three-level picker set by onlyShowProvinceAndCity(false).
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                tvAddress.setText(province.trim() + city.trim() + district.trim());
                mProvince = province.trim();
                mCity = city.trim();
                mDistrict = district.trim();
            }
        });
    }

    /**
     * Checks name, phone, displayed address and detailed address in that order; the first empty
     * one shows a toast and returns before any request is built.
     */
    private void doSave() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String address = tvAddress.getText().toString();
        String detailed = etDetailed.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(AddressEditingActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(AddressEditingActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(AddressEditingActivity.this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(detailed)) {
            Toast.makeText(AddressEditingActivity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 调用更新接口,把新增的地址信息上传到服务器
        Map<String, String> parameter = new HashMap<>();
        // Member id and token come from BJSharePreference with defaults of -1 and ""; the casts
        // expect an Integer and a String.
        int memberId = (int) BJSharePreference.getInstance().get("id", -1);
        String mToken = (String) BJSharePreference.getInstance().get("token", "");
        parameter.put("mid", memberId + "");
        parameter.put("token", mToken);
        parameter.put("name", name);
        parameter.put("phone", phone);
        parameter.put("province", mProvince);
        parameter.put("city", mCity);
        parameter.put("area", mDistrict);
        parameter.put("address", detailed);
        parameter.put("id", mId+"");
        // Uses the same endpoint as AddressNewActivity but adds "id", and the reply comes back to
        // mHandler with what set to MSG_EDITING.
        BJApi.addNewAddress(parameter, mHandler, MSG_EDITING);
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
     * An item type of 100 opens ModifyAddressActivity and closes this screen; -1 or -2 shows
     * getData() as a String toast; any other value does nothing.
     */
    private void parseEditingData(Object obj) {
        NewAddressEntity newAddressEntity = (NewAddressEntity) obj;
        if (newAddressEntity.getItemType() == 100) {
            Utils.go2Activity(AddressEditingActivity.this, ModifyAddressActivity.class);
            finish();
        } else if (newAddressEntity.getItemType() == -1 || newAddressEntity.getItemType() == -2) {
            Toast.makeText(AddressEditingActivity.this, (String) newAddressEntity.getData(), Toast.LENGTH_SHORT).show();
        }
    }
}
