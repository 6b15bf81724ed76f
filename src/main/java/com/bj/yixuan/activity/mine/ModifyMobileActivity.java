/*
 * Shows the stored mobile number with a verification code field. The countdown view requests a
 * code for the 11-character number in etNumber. When any reply arrives, the countdown starts and
 * the reply text is shown. The main button checks the number and code locally and then opens
 * ModifyMessageActivity. Clicks reach onViewClicked through the generated binding, and pending
 * handler messages are dropped on back and on destroy.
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
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BJApi;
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

/*修改手机号码*/

public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.etNumber)
    EditText etNumber;
    @BindView(R.id.etValidate)
    EditText etValidate;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tv_countDown)
    TextView tvCountDown;

    /**
     * The only reply code this screen uses; mHandler ignores any other msg.what.
     */
    private final int MSG_GET_VALIDATE_CODE = 101;

    public BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_GET_VALIDATE_CODE:
                    parseSendValidateCodeData((SendValidateCodeEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_mobile);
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

    private void initView() {
        // Prefills the stored number so the user can request a code for it without typing.
        etNumber.setText((String) BJSharePreference.getInstance().get("phone", ""));
        etNumber.setSelection(etNumber.getText().length());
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

        //更改主题
        updateView();

    }

    private void updateView() {
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            tb.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * Both bound views call this method, and the view id selects the branch.
     */
    @OnClick({R.id.tvBtn, R.id.tv_countDown})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBtn:
                String mobile = etNumber.getText().toString();
                String code = etValidate.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the character count is checked, so "1380000000a" (11 characters) passes,
                // and a 12-digit number fails.
                if (mobile.length() != 11) {

                    Toast.makeText(this, "手机号格式有误，请检查!", Toast.LENGTH_SHORT).show();

                    return;
                }

                // The code is only checked for emptiness; this method neither sends it nor passes
                // it to the next screen.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                //一切正常后，跳转
                Utils.go2Activity(ModifyMobileActivity.this, ModifyMessageActivity.class);
                break;

            case R.id.tv_countDown:
                sendValidateCode();
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendValidateCode() {
        // Applies the same empty and 11-character checks as the main button before any request is
        // made.
        String mobile = etNumber.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mobile.length() != 11) {
            Toast.makeText(this, "手机号格式有误，请检查!", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> parame = new HashMap<>();
        parame.put("phone", mobile);
        parame.put("secure", "YOUR_SECURE_KEY");
        parame.put("type", "modfiy");
        BJLog.i("sendValidateCode mobile:" + mobile);

        BJApi.sendValidateCode(parame, mHandler, MSG_GET_VALIDATE_CODE);
    }

    /**
     * 发送验证码的返回
     */
    private void parseSendValidateCodeData(SendValidateCodeEntity entity) {
        // The countdown starts only once a reply arrives, whatever that reply says, so a failed
        // request leaves the view free to tap again.
        Utils.doCountDown(this, R.id.tv_countDown);
        Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending replies so that a response arriving after destroy is never delivered to
        // this activity's views or toasts.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first; clearing the queue here also drops replies that would
        // otherwise arrive while the screen is closing.
        mHandler.removeCallbacksAndMessages(null);
    }


}
