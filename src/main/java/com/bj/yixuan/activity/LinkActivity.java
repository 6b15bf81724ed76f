/*
 * Opens a web page in a WebView under a title bar, both taken from the intent. When the screen is
 * started with a message id, it also reports that message to the server through MineApi. onCreate
 * binds the views, sets up and loads the page, and then sends the report.
 */
package com.bj.yixuan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页：在 WebView 中打开 "url"，标题为 "title"。由消息打开的问卷（"msgId"）同时把该消息记为已读。
 */
public class LinkActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
        doUpdate();
    }

    private void initView() {
        Utils.changeTheme(tb);
        tb.setTitle(getIntent().getStringExtra("title"));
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
        // JavaScript is enabled for pages loaded here. The plain WebViewClient keeps link
        // navigation inside this WebView rather than handing it to an outside browser.
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    private void doUpdate() {
        int msgId = getIntent().getIntExtra("msgId", -1);
        // -1 is the default when no "msgId" extra was passed, so ordinary links send no update.
        if (msgId == -1) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // mid and token come from the stored login; they are -1 and "" when there is none.
        params.put("mid", BJSharePreference.getInstance().get("id", -1) + "");
        params.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        params.put("id", msgId + "");
        // The handler is null, so no reply is delivered back to this screen.
        MineApi.updateMessageState(params, null, 0);
    }
}
