/*
 * Shows a title bar and a web page with JavaScript enabled, and keeps link navigation inside the
 * same WebView. Back first steps through the page history. On the first page it asks for a second
 * press within two seconds before closing.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.wv)
    WebView wv;

    /**
     * Time of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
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
        //加载uri
        initWebView();
    }

    private void initWebView() {
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //在webview上继续响应新uri加载
                view.loadUrl(url);
                //表示已由当前webview处理该加载
                return true;
            }
        };
        wv.setWebViewClient(client);
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        // The address is fixed; no intent data is read.
        wv.loadUrl("https://voice.baidu.com/act/newpneumonia/newpneumonia/?from=osari_pc_3");

    }

    /**
     * 重写返回键事件
     */
    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            // Example: presses at 10000 ms and 11500 ms close the screen. A second press at 12500
            // ms instead shows the hint again and starts a new window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }
}
