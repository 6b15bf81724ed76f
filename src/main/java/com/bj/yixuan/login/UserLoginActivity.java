/*
 * Taps reach onViewClicked, which routes the code button to sendValidateCode and the login button
 * to doLogin. Both first check the number with getMobile, then pass a parameter map to BJApi
 * together with mHandler and a message id. mHandler expects each reply as a message whose what is
 * that id and whose obj is the entity, and hands it to the matching parse method. Preference
 * writes and the switch to MainActivity happen only in parseLoginData.
 */
package com.bj.yixuan.login;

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
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.bean.LoginBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.entity.SendValidateCodeEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号+验证码登录。成功后保存用户信息并进入主页。
 */
public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_validate)
    EditText etValidate;
    @BindView(R.id.tvValidate)
    TextView tvValidate;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Message ids handed to BJApi and matched in mHandler; they only need to differ from each
     * other.
     */
    private final int MSG_GET_VALIDATE_CODE = 101;
    private final int MSG_LOGIN = 102;

    /**
     * BJHandler uses the main looper, so the parse methods run on the UI thread and may show
     * toasts. The casts assume each id carries that entity type in obj.
     */
    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_VALIDATE_CODE:
                    parseSendValidateCodeData((SendValidateCodeEntity) msg.obj);
                    break;
                case MSG_LOGIN:
                    parseLoginData((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        // Must follow setContentView, because the views are looked up in the content already set;
        // initView then uses tb, tvValidate and btnLogin.
        ButterKnife.bind(this);
        initView();
        mImmersionBar.barColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void initView() {
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The back arrow opens LoginActivity and closes this screen rather than only
                // returning to the previous one.
                go2LoginActivity();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        Utils.changeTextTheme(tvValidate);
        Utils.changeBackgroundOfTheme(btnLogin);
    }

    @OnClick({R.id.tvValidate, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvValidate:
                sendValidateCode();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the 11-digit number typed, or null after telling the user what is wrong.
     */
    private String getMobile() {
        String mobile = etMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Only the length is checked. A 10-character entry such as 1380013800 is rejected, while
        // any 11 characters pass this check.
        if (mobile.length() != 11) {
            Toast.makeText(this, "手机号格式有误，请检查!", Toast.LENGTH_SHORT).show();
            return null;
        }
        return mobile;
    }

    private void sendValidateCode() {
        String mobile = getMobile();
        if (mobile == null) {
            return;
        }
        // secure and type are the same on every code request; only phone varies.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("secure", "cuci");
        map.put("type", "login");
        BJLog.i("sendValidateCode mobile:" + mobile);
        BJApi.sendValidateCode(map, mHandler, MSG_GET_VALIDATE_CODE);
    }

    private void doLogin() {
        String mobile = getMobile();
        if (mobile == null) {
            return;
        }
        // The code is neither trimmed nor length-checked, so any non-empty text is sent.
        String code = etValidate.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("code", code);
        BJApi.login(map, mHandler, MSG_LOGIN);
    }

    private void parseSendValidateCodeData(SendValidateCodeEntity entity) {
        // Any reply starts the countdown, whatever it says. getData() is shown as text, so this
        // entity's data must be a String.
        Utils.doCountDown(this, R.id.tvValidate);
        Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
    }

    private void parseLoginData(BaseEntity entity) {
        // Only item type 100 counts as success. For any other value the data is shown as an error
        // message, so it must be a String then, and a LoginBean on success.
        if (entity.getItemType() == 100) {
            LoginBean bean = (LoginBean) entity.getData();
            // Stored before MainActivity opens, so the values are already in preferences when it
            // starts.
            BJSharePreference.getInstance().put("id", bean.getId());
            BJSharePreference.getInstance().put("token", bean.getToken());
            BJSharePreference.getInstance().put("phone", bean.getPhone());
            BJSharePreference.getInstance().put("username", bean.getUsername());
            BJSharePreference.getInstance().put("headimg", bean.getHeadimg());
            BJSharePreference.getInstance().put("store_house", bean.getStore_house());
            BJSharePreference.getInstance().put("store_address", bean.getStore_address());
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            Utils.go2Activity(this, MainActivity.class);
            // Closing this screen means back from the main page does not return to the login form.
            finish();
        } else {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    private void go2LoginActivity() {
        Utils.go2Activity(this, LoginActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued on the handler, so no parse method runs against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }
}
