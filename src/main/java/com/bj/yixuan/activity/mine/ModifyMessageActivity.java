/*
 * Lets the user confirm their current mobile number, request a verification code for a new number
 * and submit the change. Tapping the countdown view starts the countdown and sends a code request
 * for the new number. Tapping complete checks the fields against the stored "phone" preference and
 * sends the change request. Both replies come back through mHandler, keyed by MODIFY_MOBILE or
 * MSG_GET_VALIDATE_CODE. On a success reply, modifyMobile saves the new number as "phone" and
 * moves on to AccountManageActivity. The screen reads the "phone", "id", "token" and "color"
 * preferences.
 */
package com.bj.yixuan.activity.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.SendValidateCodeEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/*描述：修改手机号码*/

public class ModifyMessageActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.et_old_mobile)
    EditText etOldMobile;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_countDown)
    EditText etCountDown;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;

    /**
     * These two values go to BJApi as the reply code and come back as msg.what, so they must stay
     * distinct for the switch in mHandler to route each reply.
     */
    private final int MODIFY_MOBILE = 100;
    private final int MSG_GET_VALIDATE_CODE = 101;

    /**
     * Receives API replies and casts msg.obj to the entity type its code implies; a reply carrying
     * another object type would throw ClassCastException here.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MODIFY_MOBILE:
                    modifyMobile(msg.obj);
                    break;

                case MSG_GET_VALIDATE_CODE:
                    parseSendValidateCodeData((SendValidateCodeEntity) msg.obj);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_message);
        ButterKnife.bind(this);
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(this).barColor(color).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,
                    R.color.order_background));
        }
        initView();
    }

    /**
     * Fills the old-number field from the stored "phone" preference and puts the caret after the
     * last character.
     */
    private void initView() {
        //原手机号码
        etOldMobile.setText((String) BJSharePreference.getInstance().get("phone", ""));
        etOldMobile.setSelection(etOldMobile.getText().length());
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
        tvComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeModify();
            }
        });

        //监听计时器
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts on the tap itself, before sendValidateCode checks the new
                // number, so it also runs when that check returns early.
                Utils.doCountDown(ModifyMessageActivity.this, R.id.tv_countDown);
                sendValidateCode();
            }
        });

        updateView();

    }


    /**
     * If the stored "color" is empty or not a color string, Color.parseColor throws
     * IllegalArgumentException.
     */
    private void updateView() {
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns. For example, stored
     * "phone" 13800000000 with 13800000001 typed as the old number stops at the mismatch check.
     */
    private void changeModify() {
        String mobile = (String) BJSharePreference.getInstance().get("phone", "");
        String old_mobile = etOldMobile.getText().toString();//原电话
        BJLog.d("手机号码" + mobile);
        BJLog.d("手机号码" + old_mobile);
        String new_mobile = etNewMobile.getText().toString();
        String countDownText = etCountDown.getText().toString();

        if (TextUtils.isEmpty(old_mobile)) {
            Toast.makeText(this, "原手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // mobile comes from preferences, so if no number is stored it is "" and every non-empty
        // old number fails here.
        if (!mobile.equals(old_mobile)) {
            Toast.makeText(this, "原手机号码有误！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(new_mobile)) {
            Toast.makeText(this, "新手机号码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(countDownText)) {
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // A missing "id" falls back to -1 and is sent as the string "-1".
        int id = (int) BJSharePreference.getInstance().get("id", -1);

        String token = (String) BJSharePreference.getInstance().get("token", "");

        Map<String, String> parames = new HashMap<>();
        parames.put("mid", id + "");
        parames.put("token", token);
        parames.put("code", countDownText);
        parames.put("phone", mobile);//原电话不变
        // The new number is not part of this request; modifyMobile reads it again from the field
        // when the reply arrives.
        BJApi.modifyMobile(parames, mHandler, MODIFY_MOBILE);
    }

    /**
     * Item type 100 means success: the field's text at reply time is saved as "phone", the reply
     * text is shown and the screen is replaced by AccountManageActivity. Types -1 and -2 only show
     * the reply text, and any other type is ignored.
     */
    private void modifyMobile(Object obj) {
        String new_mobile = etNewMobile.getText().toString();
        BaseEntity baseEntity = (BaseEntity) obj;
        int type = baseEntity.getItemType();
        if (type == 100) {
            //修改成功
            BJSharePreference.getInstance().put("phone", new_mobile);
            Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
            Utils.go2Activity(ModifyMessageActivity.this, AccountManageActivity.class);
            ModifyMessageActivity.this.finish();
        } else if (type == -1 || type == -2) {
            Toast.makeText(this, (String) baseEntity.getData(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * 发送验证码
     */
    private void sendValidateCode() {
        // The code is requested for the new number. Only emptiness is checked here; there is no
        // length check.
        String mobile = etNewMobile.getText().toString();    //新电话
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> parame = new HashMap<>();
        parame.put("phone", mobile);
        parame.put("secure", "YOUR_SECURE_KEY");
        parame.put("type", "modfiy");
        BJApi.sendValidateCode(parame, mHandler, MSG_GET_VALIDATE_CODE);
    }

    /**
     * 发送验证码的返回
     */
    private void parseSendValidateCodeData(SendValidateCodeEntity entity) {
        // Only shows the reply text, because the countdown was already started when the view was
        // tapped.
        Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
    }
}
