/*
 * Lets the signed-in user view and edit a profile of name, gender, age, birthday, height, weight,
 * address and avatar. On start it requests the stored profile through BJApi.getUserInfo, and the
 * reply arrives at mHandler as GET_USER_INFO to fill the form. Pickers for age, height, weight,
 * birthday and address write their choices into the matching TextViews, and the radio group and
 * the address picker also keep mGender and the province, city and district fields up to date.
 * Saving from the title bar validates the form. If an avatar was picked, it first uploads the
 * image as Base64 (reply MSG_IMAGE) and then sends the profile with the returned path; otherwise
 * it sends the profile directly. The MSG_UPDATE reply closes the shared loading dialog, caches the
 * result in BJSharePreference and posts EventBus events.
 */
package com.bj.yixuan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.LoginEntity;
import com.bj.yixuan.event.GetCoinsEvent;
import com.bj.yixuan.event.UpdateUserInfoEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.FileUtil;
import com.bj.yixuan.utils.ImageUtil;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.GetReadyDialog;
import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lljjcoder.citypickerview.widget.CityPicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心-->编辑信息-->编辑用户信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.llAvatar)
    LinearLayout llAvatar;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.ivName)
    ImageView ivName;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.ivAge)
    ImageView ivAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.llGender)
    LinearLayout llGender;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.llHeight)
    LinearLayout llHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.llWeight)
    LinearLayout llWeight;
    @BindView(R.id.tvBirthDay)
    TextView tvBirthDay;
    @BindView(R.id.llBirthday)
    LinearLayout llBirthday;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;


    /**
     * Only the latest picked image is kept here; the upload reads index 0.
     */
    private List<File> mPictures = new ArrayList<>();
    /**
     * Set from the path string returned by a successful avatar upload and sent as the headimg
     * field of the profile update.
     */
    private String mImagePath = "";
    /**
     * File built from the picked image Uri in onActivityResult; it is the only entry placed into
     * mPictures.
     */
    private File mImage;
    //性别
    private String mGender;
    //年龄
    private List<String> mAgeList = new ArrayList<>();
    //身高
    private List<String> mHeightList = new ArrayList<>();
    //体重
    private List<String> mWeightList = new ArrayList<>();
    //年龄相关
    private int yearNow = -1;
    /**
     * Month is kept 1-12 and day of month as read once in initView; judgeAge treats these three
     * values as today for both validation and age.
     */
    private int monthNow = -1;
    private int dayNow = -1;
    /**
     * Stays -1 until judgeAge accepts a birthday, then holds the computed whole years.
     */
    private int mAge = -1;
    /**
     * Created in initView; judgeAge later overwrites its time with the chosen birthday only to
     * format it, after today's fields were already copied out.
     */
    private Calendar mCalendar;
    //地址相关的内容
    private String mProvince, mCity, mDistrict;

    /**
     * What-codes given to the API calls and matched in mHandler's switch, so each one used there
     * must be distinct. MSG_LIST is also the item type that replies carry on success.
     */
    private final int MSG_UPDATE = 1000;
    private final int MSG_IMAGE = 1001;
    private final int MSG_LIST = 100;
    private final int GET_REWARD = 100 + 1;
    private final int GET_USER_INFO = 100 + 2;

    //等待加载的dialog
    private GetReadyDialog mDialog;

    /**
     * Routes each API reply by msg.what and casts msg.obj to the type that reply is expected to
     * carry; a message with any other code falls through the switch and is ignored.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    LoginEntity entity = (LoginEntity) msg.obj;
                    updateMessage(entity);
                    break;
                case MSG_IMAGE:
                    Object json = msg.obj;
                    parseImageData(json);
                    break;
                case GET_USER_INFO:
                    parseGetUser((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must come after setContentView so the bound views exist, and before initView, which uses
        // them.
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.line_gray));
        }
        initView();
    }

    private void initView() {
        // Today's date is captured once here. If the screen stays open past midnight, judgeAge
        // keeps comparing against the day it was opened.
        mCalendar = Calendar.getInstance();
        yearNow = mCalendar.get(Calendar.YEAR);
        //与出生日期的月份一样按1-12计
        monthNow = mCalendar.get(Calendar.MONTH) + 1;
        dayNow = mCalendar.get(Calendar.DATE);
        // The left button leaves without saving; the right button is the only entry point to
        // saveMessage.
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
                saveMessage();
            }
        });
        // Keeps mGender and the two button drawables in step with the checked button. rb1 maps to
        // "男" and anything else to "女". parseGetUser's setChecked calls can trigger this listener
        // too, and they set the same values.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rb1.getId()) {
                    mGender = "男";
                    rb1.setButtonDrawable(R.drawable.icon_rg_select);
                    rb2.setButtonDrawable(R.drawable.icon_rg_normal);
                } else {
                    mGender = "女";
                    rb1.setButtonDrawable(R.drawable.icon_rg_normal);
                    rb2.setButtonDrawable(R.drawable.icon_rg_select);
                }
            }
        });
        // Clears the name on every touch. Returning false leaves the event unconsumed, so the
        // EditText still takes focus and places the cursor.
        etName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //监听触摸事件
                etName.setText("");
                return false;
            }
        });
        //获取用户信息
        getUserInfo();
        updateView();

    }

    private void updateView() {
        // The stored "color" string must be a value Color.parseColor accepts, such as "#RRGGBB",
        // or parseColor throws IllegalArgumentException.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        // The member id is stored as an int with -1 as the default and is sent as text under
        // "mid", next to the cached token.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", "" + id);
        params.put("token", token);
        BJApi.getUserInfo(params, mHandler, GET_USER_INFO);
    }

    /**
     * 解析获取到的信息的JSON
     *
     * @param baseEntity
     */
    private void parseGetUser(BaseEntity baseEntity) {
        // Only a reply whose item type equals MSG_LIST is read as a LoginBean; any other reply
        // leaves the form untouched.
        if (baseEntity.getItemType() == MSG_LIST) {
            LoginBean bean = (LoginBean) baseEntity.getData();
            etName.setText(bean.getUsername());
            // Moves the cursor to the end of the loaded name instead of the start.
            etName.setSelection(etName.getText().length());
            //以下内容为非必填项，需要判空
            //首先，管理用户的年龄，性别，身高，体重等数据
            String loginAge,loginSex,loginHeight,loginWeight,loginBirth,imgPath;
            //省，市，区，地址
            mProvince = bean.getRegion_province();
            mCity = bean.getRegion_city();
            mDistrict = bean.getRegion_area();
            // The three parts are joined without separators, for example "广东省" + "广州市" + "天河区"
            // becomes one string; the empty check below runs on the joined text.
            String address = mProvince + mCity + mDistrict;

            loginAge = bean.getBase_age();
            loginSex = bean.getBase_sex();
            loginHeight = bean.getBase_height();
            loginWeight = bean.getBase_weight();
            loginBirth = bean.getBase_birthday();
            imgPath = bean.getHeadimg();
            // With no headimg the default drawable is set as the background; otherwise Glide loads
            // the returned value into the avatar view.
            if (TextUtils.isEmpty(imgPath)) {
                ivAvatar.setBackground(getResources().getDrawable(R.drawable.default_avator));
            } else {
                Glide.with(this).load(imgPath).into(ivAvatar);
            }
            //回显的数据为空时，保留默认显示
            if (!TextUtils.isEmpty(loginAge)) {
                tvAge.setText(loginAge + "岁");
            }
            // Defaulting to "男" guarantees mGender is non-null before the equals call below and
            // before any save sends it as base_sex.
            if (TextUtils.isEmpty(loginSex)) {
                mGender = "男";
            } else {
                mGender = loginSex;
            }
            // Any stored value other than "男" selects the second button, so unexpected values show
            // as "女" in the UI while mGender keeps the raw value until the radio listener fires.
            if (mGender.equals("男")) {
                rb1.setButtonDrawable(R.drawable.icon_rg_select);
                rb2.setButtonDrawable(R.drawable.icon_rg_normal);
                rb1.setChecked(true);
            } else {
                rb2.setButtonDrawable(R.drawable.icon_rg_select);
                rb1.setButtonDrawable(R.drawable.icon_rg_normal);
                rb2.setChecked(true);
            }
            if (!TextUtils.isEmpty(loginHeight)) {
                tvHeight.setText(loginHeight + "");
            }
            if (!TextUtils.isEmpty(loginWeight)) {
                tvWeight.setText(loginWeight + "");
            }
            if (!TextUtils.isEmpty(loginBirth)) {
                tvBirthDay.setText(loginBirth);
            }
            if (!TextUtils.isEmpty(address)) {
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Each handled view opens a picker that writes only to its own TextView; saveMessage later
     * reads the values back from those views.
     */
    @OnClick({R.id.ivAvatar, R.id.tvAddress, R.id.tvBirthDay, R.id.tvHeight, R.id.tvWeight, R.id.tv_age})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                takePicture();
                break;
            case R.id.tvAddress:
                getNewAddress();
                break;
            case R.id.tvHeight:
                getHeightDialog();
                break;
            case R.id.tvWeight:
                getWeightDialog();
                break;
            case R.id.tvBirthDay:
                timePopView();
                break;
        }
    }


    /**
     * 获取年龄的dialog框
     */
    private void getGenderDialog() {
        // Builds 101 age options, "10岁" through "110岁". The picker reports a wheel index, so index
        // 0 gives "10岁" and index 20 gives "30岁".
        isKeyBoardOpen(tvAge);
        // The list is rebuilt on each call, so the list read by the listener is always the one
        // passed to setPicker.
        mAgeList = new ArrayList<>();
        //年龄设置到110岁
        for (int i = 10; i <= 110; i++) {
            mAgeList.add(i + "岁");
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = mAgeList.get(options1);
                tvAge.setText(content);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择年龄")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.dialog_title_color))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color999))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.dialog_back_color))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.dialog_back_color))//滚轮背景颜色 Night mode
                .build();
        // setPicker supplies the wheel items after build; show then displays the picker.
        pvNoLinkOptions.setPicker(mAgeList);
        pvNoLinkOptions.show();
    }

    /**
     * 获取身高
     */
    private void getHeightDialog() {
        // Heights run 150 to 200, 51 entries, so index 20 maps to "170cm"; the chosen text keeps
        // its unit suffix.
        isKeyBoardOpen(tvHeight);
        mHeightList = new ArrayList<>();
        //身高设置到200cm
        for (int i = 150; i <= 200; i++) {
            mHeightList.add(i + "cm");
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = mHeightList.get(options1);
                tvHeight.setText(content);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择身高")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.dialog_title_color))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color999))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.dialog_back_color))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.dialog_back_color))//滚轮背景颜色 Night mode
                .build();
        pvNoLinkOptions.setPicker(mHeightList);
        pvNoLinkOptions.show();
    }

    /**
     * 获取体重
     */
    private void getWeightDialog() {
        // Weights run 40 to 90, 51 entries, so index 25 maps to "65kg"; the chosen text keeps its
        // unit suffix.
        isKeyBoardOpen(tvWeight);
        mWeightList = new ArrayList<>();
        //体重设置到90kg
        for (int i = 40; i <= 90; i++) {
            mWeightList.add(i + "kg");
        }
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = mWeightList.get(options1);
                tvWeight.setText(content);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择体重")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleColor(getResources().getColor(R.color.dialog_title_color))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.color999))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color999))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.dialog_back_color))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.dialog_back_color))//滚轮背景颜色 Night mode
                .build();
        pvNoLinkOptions.setPicker(mWeightList);
        pvNoLinkOptions.show();
    }

    /**
     * 选取时间
     */
    private void timePopView() {
        // The type array shows only the year, month and day wheels. The picked Date goes to
        // judgeAge, which rejects future dates.
        isKeyBoardOpen(tvBirthDay);
        //弹出时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //获取用户的生日
                judgeAge(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择生日")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .isDialog(false)//是否以对话框形式显示
                .build();
        pvTime.show();
    }

    /**
     * 根据出生的年月日，决定用户的年龄
     *
     * @param date
     */
    private void judgeAge(Date date) {
        // Date.getYear counts from 1900 and getMonth is zero-based, so these conversions yield the
        // calendar year and a 1-12 month that can be compared with yearNow and monthNow.
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        int day = date.getDate();
        //选择日期大于当前日期时，提示重新选择
        if (year < yearNow) {
        } else if (year == yearNow) {
            // Year, then month, then day are compared against the date read in initView, and a
            // birthday equal to today passes. A later date raises the toast and returns without
            // storing it.
            if (month < monthNow) {
            } else if (month == monthNow) {
                if (day <= dayNow) {
                } else {
                    chooseToast();
                    return;
                }
            } else {
                chooseToast();
                return;
            }
        } else {
            chooseToast();
            return;
        }
        // Reached only for a date not after today; the birthday text and age are updated together.
        mCalendar.setTime(date);
        String formatDate = getFormatDate(mCalendar);
        tvBirthDay.setText(formatDate);
        // For example, if yearNow minus year is 30, monthNow is 6 and the birth month is 8, mAge
        // becomes 29. With the same month and dayNow 15 against day 10, it stays 30.
        mAge = yearNow - year;
        //今年的生日还没到时减一岁
        if (monthNow < month) {
            mAge--;
        } else if (monthNow == month) {
            if (dayNow < day) {
                mAge--;
            }
        }
        // Written with the "岁" suffix, the same form parseGetUser and the age picker use, and
        // saveMessage sends this text as base_age.
        tvAge.setText(mAge + "岁");
    }

    private void chooseToast() {
        Toast.makeText(this, "您选择的日期超过当前日期，请重新选择!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 地址选择
     */
    private void getNewAddress() {
        //上传地址收起软键盘
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through etName's window token before the picker covers the screen.
        manager.hideSoftInputFromWindow(etName.getWindowToken(), 0);
        // The province, city and district given here are the picker's starting selection.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(18)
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
        // The listener is attached after show; that order works because a selection is reported
        // only when the user confirms.
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                //省，市，区，地址
                String s1 = strings[0];
                String s2 = strings[1];
                String s3 = strings[2];
                tvAddress.setText(s1.trim() + s2.trim() + s3.trim());
                mProvince = s1.trim();
                mCity = s2.trim();
                mDistrict = s3.trim();
            }
        });
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // One dialog is created lazily and reused by each later save.
        if (mDialog == null) {
            mDialog = new GetReadyDialog(this);
        }
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * 关闭dialog
     */
    private void dismissDialog() {
        // Does nothing if no save has created the dialog yet.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveMessage() {
        // The loading dialog is shown before validation, so each early return below must dismiss
        // it. mDialog is non-null here because showDialog just created it.
        showDialog();
        //姓名
        String name = etName.getText().toString();
        //年龄
        String age = tvAge.getText().toString();
        //出生日期
        String birth = tvBirthDay.getText().toString();
        //身高
        String height = tvHeight.getText().toString();
        //体重
        String weight = tvWeight.getText().toString();
        //地址
        String address = tvAddress.getText().toString();

        if (TextUtils.isEmpty(name)) {
            mDialog.dismiss();
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Besides empty text, these literal strings count as unset.
        if (TextUtils.isEmpty(birth) || birth.equals("请选择")) {
            mDialog.dismiss();
            Toast.makeText(this, "出生日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address) || address.equals("还未添加地址")) {
            mDialog.dismiss();
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //这里先判断，用户是否上传了图片，如果上传了，就先把图片传到服务器
        //list集合中的文件是不是空的，如果为空，即用户没有上传文件，直接执行信息保存的接口，否则，
        //做一个图片上传的异步请求，然后在回调中执行信息保存的接口
        if (mPictures.size() != 0) {
            FileInputStream fis = null;
            ByteArrayOutputStream bos = null;
            byte[] buffer = null;
            try {
                bos = new ByteArrayOutputStream();
                // Reads the whole picked file into memory in 1024-byte chunks.
                fis = new FileInputStream(mPictures.get(0));
                byte[] buf = new byte[1024];
                int len = -1;
                while ((len = fis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                    bos.flush();
                }
                buffer = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Both streams are closed in finally so the file handle is released whether or
                    // not reading succeeded.
                    bos.close();

                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // buffer stays null when reading threw, so the dialog is closed and nothing is sent.
            if (buffer == null) {
                dismissDialog();
                return;
            }
            Map<String, String> params = new HashMap<>();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            String token = (String) BJSharePreference.getInstance().get("token", "");
            params.put("mid", "" + id);
            params.put("token", token);
            // The bytes are sent as a data URI with a PNG prefix whatever the file's format;
            // Base64.DEFAULT also inserts line breaks into the encoded text.
            params.put("base64", "data:image/png;base64," + Base64.encodeToString(buffer, Base64.DEFAULT));
            // The reply comes back as MSG_IMAGE to parseImageData, which sends the profile with
            // the uploaded path.
            MineApi.uploadImage(params, mHandler, MSG_IMAGE);
        } else {
            // Without a picked image, headimg is left out of the request.
            Map<String, String> params = new HashMap<>();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            String token = (String) BJSharePreference.getInstance().get("token", "");
            params.put("mid", "" + id);
            params.put("token", token);
            params.put("username", name);
            // age is the TextView text, so when set by a picker it includes the "岁" suffix.
            params.put("base_age", age);
            params.put("base_sex", mGender);
            params.put("region_province", mProvince);
            params.put("region_city", mCity);
            params.put("region_area", mDistrict);
            params.put("base_birthday", birth);
            MineApi.updateInformation(params, mHandler, MSG_UPDATE);
        }
    }

    /**
     * 解析图片上传成功之后返回的路径
     *
     * @param jsonObject
     */
    private void parseImageData(Object jsonObject) {
        //姓名
        String name = etName.getText().toString();
        //年龄
        String age = tvAge.getText().toString();
        //出生日期
        String birth = tvBirthDay.getText().toString();
        //身高
        String height = tvHeight.getText().toString();
        //体重
        String weight = tvWeight.getText().toString();
        //地址
        String address = tvAddress.getText().toString();

        // The form is checked again with its contents at the moment the upload reply arrives.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(birth) || birth.equals("请选择")) {
            Toast.makeText(this, "出生日期不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // getData is cast to String before the item type is checked, so both outcomes must carry a
        // String: the uploaded path on success or a message shown as a toast otherwise.
        BaseEntity baseEntity = (BaseEntity) jsonObject;
        String name_img = (String) baseEntity.getData();
        if (baseEntity.getItemType() == MSG_LIST) {
            mImagePath = name_img;
            Map<String, String> params = new HashMap<>();
            int id = (int) BJSharePreference.getInstance().get("id", -1);
            String token = (String) BJSharePreference.getInstance().get("token", "");
            // Same fields as the no-image branch of saveMessage, plus the uploaded headimg path;
            // the reply again goes to MSG_UPDATE.
            params.put("headimg", mImagePath);
            params.put("mid", "" + id);
            params.put("token", token);
            params.put("username", name);
            params.put("base_age", age);
            params.put("base_sex", mGender);
            params.put("region_province", mProvince);
            params.put("region_city", mCity);
            params.put("region_area", mDistrict);
            params.put("base_birthday", birth);
            MineApi.updateInformation(params, mHandler, MSG_UPDATE);
        } else {
            dismissDialog();
            Toast.makeText(this, name_img, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 更新用户信息
     *
     * @param entity
     */
    private void updateMessage(LoginEntity entity) {
        // The dialog is closed first, whatever the outcome of the update.
        dismissDialog();
        if (entity.getItemType() == MSG_LIST) {
            LoginBean bean = (LoginBean) entity.getData();
            // The returned profile is cached in BJSharePreference, and UpdateUserInfoEvent lets
            // EventBus subscribers refresh from it.
            BJSharePreference.getInstance().put("headimg", bean.getHeadimg());
            BJSharePreference.getInstance().put("username", bean.getUsername());
            BJSharePreference.getInstance().put("base_age", bean.getBase_age());
            BJSharePreference.getInstance().put("base_sex", bean.getBase_sex());
            BJSharePreference.getInstance().put("base_height", bean.getBase_height());
            BJSharePreference.getInstance().put("base_weight", bean.getBase_weight());
            BJSharePreference.getInstance().put("base_birthday", bean.getBase_birthday());
            EventBus.getDefault().post(new UpdateUserInfoEvent());
            Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
            // 给用户分配积分 和 更新用户最新的积分
            int coin = bean.getCoin_number();
            if (coin > 0) {
                Utils.showCoinDialog(this,coin);
                EventBus.getDefault().post(new GetCoinsEvent());
            }
        } else if (entity.getItemType() == -1 || entity.getItemType() == -2) {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 图片选择器
     */
    private void takePicture() {
        // Opens the system picker for any image type; request code 101 is what onActivityResult
        // matches.
        Intent pickIntent = new Intent();
        pickIntent.setAction(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, which keeps the previous preview and any earlier
        // chosen file.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            Uri img_Uri = data.getData();
            // The Uri is resolved to a path only for the preview bitmap; if decoding gives null,
            // the view loads the Uri directly.
            String localPath = ImageUtil.getImageAbsolutePath(this, img_Uri);
            Bitmap bitmap = getLocalBitmap(localPath);
            if (bitmap == null) {
                ivAvatar.setImageURI(img_Uri);
            } else {
                ivAvatar.setImageBitmap(bitmap);
            }
            // The upload file is made from the Uri; on IOException it falls back to
            // FileUtil.createFileFromUri.
            try {
                mImage = FileUtil.from(this, img_Uri);
            } catch (IOException e) {
                e.printStackTrace();
                mImage = FileUtil.createFileFromUri(this, img_Uri);
            }
            // Clearing before adding keeps only the latest pick for the next save.
            mPictures.clear();
            mPictures.add(mImage);
        }
    }

    /**
     * Returns null when the file cannot be opened. BitmapFactory.decodeStream also returns null
     * when the data cannot be decoded, and the caller treats both cases the same.
     */
    public Bitmap getLocalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            BJLog.d(url);
            try {
                return BitmapFactory.decodeStream(fis);
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 时间操作
     *
     * @param calendar
     * @return
     */
    private String getFormatDate(Calendar calendar) {
        // Formats as year-month-day with zero-padded month and day, so month 3, day 7 gives
        // "-03-07" after the year. The month is converted from Calendar's zero-based value.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        StringBuilder res = new StringBuilder();
        res.append(calendar.get(Calendar.YEAR) + "-");
        if (month < 10) {
            res.append("0");
            res.append(month);
            res.append("-");
        } else {
            res.append(month);
            res.append("-");
        }
        if (day < 10) {
            res.append("0");
            res.append(day);
            res.append("");
        } else {
            res.append(day);
            res.append("");
        }
        return res.toString();
    }

    /**
     * 弹出对话框时关闭软键盘
     */
    public void isKeyBoardOpen(TextView view) {
        // Hides the soft keyboard only when the input method reports itself active, using the
        // window token of the view that opened the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
