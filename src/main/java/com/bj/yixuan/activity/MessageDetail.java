package com.bj.yixuan.activity;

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
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.event.RefreshMessageEvent;
import com.bj.yixuan.event.UpdateMessageCount;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.GlideImageLoader;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息详情页
 *
 */
public class MessageDetail extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar               tb;
    @BindView(R.id.tvTitle)
    TextView               tvTitle;
    @BindView(R.id.tvTime)
    TextView               tvTime;
    @BindView(R.id.wv)
    WebView                wv;
    @BindView(R.id.gt_sl)
    GoTopScrollView        gtSl;
    @BindView(R.id.iv_top)
    ImageView              ivTop;

    private GlideImageLoader mImageLoader = new GlideImageLoader();
    private WebSettings      mSettings;

    NotificationBean mBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // The status bar takes the stored theme color when needUpdateTheme is true, and otherwise
        // a fixed default.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance()
                    .get("color", "");

            ImmersionBar.with(this).barColor(color).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).barColor("#00C4B3").statusBarDarkFont(false).init();
        }
        Utils.updateBottomWhiteNavigation(this);

        ButterKnife.bind(this);
        // Expects a Serializable NotificationBean under "bean". initView and doUpdate both
        // dereference it, so every caller must supply it.
        mBean = (NotificationBean) getIntent().getSerializableExtra("bean");

        initView();
        doUpdate();
        // Posted on every open of a detail page.
        EventBus.getDefault().post(new RefreshMessageEvent());
    }

    /**
     * Marks the message read. The null handler and 0 mean no reply is processed.
     * UpdateMessageCount is posted right after the request is issued, not after it completes.
     */
    private void doUpdate() {
        int    uId   = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance()
                .get("token", "");

        Map<String, String> params = new HashMap<String, String>();
        params.put("mid", uId + "");
        params.put("token", token);
        params.put("id", mBean.getId() + "");

        MineApi.updateMessageState(params, null, 0);
        EventBus.getDefault().post(new UpdateMessageCount());
    }

    private void initView() {
        gtSl.setScrollListener(ivTop);

        Utils.changeTheme(tb);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override public void onLeftClick(View v) {
                finish();
            }

            @Override public void onTitleClick(View v) {

            }

            @Override public void onRightClick(View v) {

            }
        });

        tvTitle.setText(mBean.getTitle());
        tvTime.setText(mBean.getCreate_at());
        String html = mBean.getContent();

        // mSettings must be assigned before doChangeSize, which uses it.
        mSettings = wv.getSettings();
        // A stored "text_size" of 1 gives LARGEST and -1 gives NORMAL. Anything else, including
        // the default 0, gives LARGER.
        doChangeSize((Integer) BJSharePreference.getInstance()
                .get("text_size", 0));
        mSettings.setLoadWithOverviewMode(true);
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        wv.setWebViewClient(new WebViewClient());
        mSettings.setBlockNetworkImage(false);
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The content is HTML text, not a URL. With a null base URL, relative paths resolve
        // against no server.
        wv.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    private void doChangeSize(int position) {
        if (position == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (position == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }
}
