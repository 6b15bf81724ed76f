/*
 * Tells the user the account was signed in on another device and forces a logout. onCreate puts
 * the current time in the message and sizes the window. The confirm button runs doLogout, which
 * wipes the stored account fields and posts a LogoutEvent; it then closes the dialog, opens
 * LoginActivity and finishes the host activity.
 */
package com.bj.yixuan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bj.yixuan.R;
import com.bj.yixuan.event.LogoutEvent;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.utils.BJSharePreference;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RetreatFromDialog extends Dialog {
    private Context mContext;
    private TextView tvTime;
    private TextView tvDetermine;


    public RetreatFromDialog(@NonNull Context context) {
        // The one- and two-argument constructors store the context, which must be an Activity
        // because go2LoginActivity casts it.
        super(context, R.style.dialog_bottom_full);
        mContext = context;
    }

    public RetreatFromDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected RetreatFromDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_retreat_from);
        // Only hours and minutes in 24-hour form are shown, for example 14:05, taken from the
        // device clock when onCreate runs.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(System.currentTimeMillis());
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDetermine = (TextView) findViewById(R.id.tv_determine);
        tvTime.setText("您的账号于" + sDateFormat.format(date) + "时间在其他设备登录。");
        tvDetermine.setOnClickListener(v -> {
                doLogout();
        });

        //获取屏幕宽和高
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int Width = display.getWidth();
        int Height = display.getHeight();
        //通过获得的数值设定对话框宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 80% of the display width (1080 pixels gives 864), with a faint 0.1 dim.
        // Only outside touches are kept from closing it; the back key keeps the default behaviour.
        lp.width = (int) (Width * 0.8);
        lp.dimAmount = 0.1f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    private void doLogout() {

        // Each account-related key is overwritten with an empty string rather than removed. All
        // eleven are cleared before the LogoutEvent is posted on the default EventBus.
        BJSharePreference.getInstance().put("token", "");
        BJSharePreference.getInstance().put("phone", "");
        BJSharePreference.getInstance().put("headimg", "");
        BJSharePreference.getInstance().put("username", "");
        BJSharePreference.getInstance().put("nickname", "");
        BJSharePreference.getInstance().put("store_house", "");
        BJSharePreference.getInstance().put("store_username", "");
        BJSharePreference.getInstance().put("base_age", "");
        BJSharePreference.getInstance().put("base_sex", "");
        BJSharePreference.getInstance().put("reward_source", "");
        BJSharePreference.getInstance().put("reward_time", "");
        EventBus.getDefault().post(new LogoutEvent());
        go2LoginActivity();
    }

    private void go2LoginActivity() {
        Activity activity = (Activity)mContext;
        // The dialog is dismissed before its activity is finished, so its window is not left
        // attached to a finishing activity.
        dismiss();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, LoginActivity.class);
        activity.startActivity(mIntent);
        activity.finish();
    }
}
