/*
 * Displays one help answer, with its title in a text view and its HTML body in a web view, both
 * taken from a HelpContentBean passed in the intent under "bean". onCreate binds the views, reads
 * the bean, colors the status bar and calls initView. initView sets the web text size from the
 * stored "text_size" preference, links the scroll view to the back-to-top image and wires the back
 * button. It then loads the HTML through getWebView.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.bean.mine.HelpContentBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.utils.BJSharePreference;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class HelpAnswerActivity extends BaseActivity {


    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.gt_sl)
    GoTopScrollView gtSl;
    private HelpContentBean mBean;
    private WebSettings mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_answer);
        ButterKnife.bind(this);
        // Later steps read mBean's title and content, so an intent for this screen needs a
        // serialized HelpContentBean under "bean".
        mBean = (HelpContentBean) getIntent().getSerializableExtra("bean");

        //沉浸式下修改主题颜色
        ImmersionBar.with(this)
                .barColor(R.color.all_color)
                .statusBarDarkFont(true)
                .init();

        initView();
    }

    private void initView() {
        mSettings = wv.getSettings();
        // mSettings must be assigned first because doChangeSize writes to it; a missing preference
        // reads as 0.
        doChangeSize((int) BJSharePreference.getInstance().get("text_size", 0));

        gtSl.setScrollListener(ivTop);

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

        tvTitle.setText(mBean.getTitle());
        getWebView();
    }

    private void getWebView() {
        String content = mBean.getContent();
        mSettings.setLoadWithOverviewMode(true);
        wv.setVerticalScrollBarEnabled(false);//垂直不显示
        wv.setHorizontalScrollBarEnabled(false);//水平不显示
        //允许JS自动打开窗口
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置webView支持javaScript脚本
        wv.getSettings().setJavaScriptEnabled(true);
        //设置当前的webView为客户端，不然就用系统或第三方浏览器了
        wv.setWebViewClient(new WebViewClient());
        //允许加载网络图片
        mSettings.setBlockNetworkImage(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // With a null base URL and the "text/html" type in UTF-8, the WebView renders the bean's
        // content string directly instead of fetching a page.
        wv.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    /**
     * Maps the stored size code to a WebView text size: 1 gives LARGEST, -1 gives NORMAL, and any
     * other value, including the default 0, gives LARGER.
     */
    private void doChangeSize(int N) {
        if (N == 1) {
            //超大字体
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (N == -1) {
            //正常字体
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            //大号字体
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }
}
