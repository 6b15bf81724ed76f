/*
 * Shows the rules text in a WebView. onCreate binds the views, styles the status bar and calls
 * initView. initView applies the saved text size, wires the back button and requests the rules
 * through MineApi with the shared handler. The reply comes back as a Message whose what is
 * GET_RULES, and the handler passes its BaseEntity to parseData, which renders the HTML or shows a
 * toast. mSettings is filled in initView and must be set before doChangeSize and parseData use it.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * describe:规则说明
 */

public class RulesActivity extends BaseActivity {

    /**
     * Serves two roles: the message code the handler switches on, and the item type that parseData
     * treats as a successful reply.
     */
    private final int GET_RULES = 100;

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.wb)
    WebView wb;

    private WebSettings mSettings;
    private int mTextSize;

    /**
     * Receives the request result on the handler's thread; any message whose what is not GET_RULES
     * falls through the switch unhandled.
     */
    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case GET_RULES:
                    parseData((BaseEntity)msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_article_detail);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .barColor(R.color.all_color)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    private void initView() {
        mSettings = wb.getSettings();

        // The cast unboxes the stored value; 0 is returned when nothing was saved, and
        // doChangeSize maps that to LARGER.
        mTextSize = (Integer)BJSharePreference.getInstance().get("text_size",0);
        doChangeSize(mTextSize);

        tb.setTitle("规则说明");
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

        // Called last, so the WebSettings are already in hand when the reply reaches parseData.
        initGetRules();

    }

    private void initGetRules() {
        String url = "https://api.example/data/api.data/getActivity";
        MineApi.getRules(url,mHandler,GET_RULES);
    }

    /**
     * Item type GET_RULES means the data is HTML; -1 and -2 mean the data is a message string
     * shown as a toast; any other type is ignored.
     */
    private void parseData(BaseEntity entity) {

        if (entity.getItemType() == GET_RULES){
            mSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

            wb.setVerticalScrollBarEnabled(false);//垂直不显示
            wb.setHorizontalScrollBarEnabled(false);//水平不显示

            mSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            wb.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            wb.setWebViewClient(new WebViewClient());

            WebSettings settings = wb.getSettings();
            settings.setBlockNetworkImage(false);
            mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            // The data object is turned into text with toString and loaded as UTF-8 text/html with
            // no base URL and no history URL.
            wb.loadDataWithBaseURL(null,entity.getData().toString(),"text/html","UTF-8",null);
        }else if (entity.getItemType() == -2 || entity.getItemType() == -1){
            Toast.makeText(this,(String)entity.getData(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued result so none is delivered after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps the stored size: 1 gives LARGEST, -1 gives NORMAL, and anything else, including the
     * default 0, gives LARGER; choosing small in settings stores -1, which renders at NORMAL.
     */
    private void doChangeSize(int textSize) {
        if (textSize == 1) {
            mSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else if (textSize == -1) {
            mSettings.setTextSize(WebSettings.TextSize.NORMAL);
        } else {
            mSettings.setTextSize(WebSettings.TextSize.LARGER);
        }
    }
}
