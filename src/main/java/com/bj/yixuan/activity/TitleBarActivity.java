/*
 * Base for screens with a title bar at R.id.tb whose left button finishes the screen.
 * setContentView must run before tb is used, since that is where tb is looked up and the status
 * bar is coloured. Subclasses build requests with userParams, send them to mHandler under
 * MSG_GET_DATA and override onReply to handle the result. onDestroy drops pending messages, so no
 * reply reaches a finished screen.
 */
package com.bj.yixuan.activity;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * A screen under a title bar (R.id.tb) whose left button closes it. Replies sent to mHandler with
 * MSG_GET_DATA reach onReply.
 */
public abstract class TitleBarActivity extends BaseActivity {
    protected static final int MSG_GET_DATA = 100;
    protected TitleBar tb;

    /**
     * Only MSG_GET_DATA is routed to onReply; other what codes get just BJHandler's own handling.
     */
    protected BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_GET_DATA) {
                onReply((BaseEntity) msg.obj);
            }
        }
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // White bars with dark status bar icons keep the icons visible on the light background.
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true).init();
        // Layouts used with this class must contain R.id.tb, or the listener call below throws a
        // NullPointerException.
        tb = findViewById(R.id.tb);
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
    }

    /**
     * Empty by default; a subclass that sends requests overrides it.
     */
    protected void onReply(BaseEntity entity) {
    }

    /**
     * mid and token of the stored login; -1 and "" without one.
     */
    protected Map<String, String> userParams() {
        Map<String, String> params = new HashMap<>();
        // The cast assumes the stored id is an Integer.
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", id + "");
        params.put("token", token);
        return params;
    }

    /**
     * Shows the message a failed reply carries.
     */
    protected void showMessage(BaseEntity entity) {
        // The cast assumes getData holds a String whenever the reply is not a success.
        Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback.
        mHandler.removeCallbacksAndMessages(null);
    }
}
