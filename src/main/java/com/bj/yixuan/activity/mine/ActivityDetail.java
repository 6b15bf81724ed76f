/*
 * Shows the PlayActivityBean passed in under "bean": its title, creation time, read count and HTML
 * body. It also lets the user join that activity. A tap on the join button sends mid, token and
 * the activity id through MineApi.postActivity. The reply comes back on mHandler as POST_ACTIVITY;
 * its text is toasted, and a PostActivityEvent is posted on the default EventBus for other
 * screens.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.PlayActivityBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.PostActivityEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动详情：显示 "bean" 传入的活动，可报名参加。
 */
public class ActivityDetail extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv_join)
    TextView tvJoin;

    private PlayActivityBean mBean;

    /**
     * Message code handed to MineApi with the join request and matched in mHandler.
     */
    private final int POST_ACTIVITY = 100;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every join reply is toasted and announced, whatever its item type, so
            // entity.getData() has to be a String here.
            if (msg.what == POST_ACTIVITY) {
                BaseEntity entity = (BaseEntity) msg.obj;
                Toast.makeText(ActivityDetail.this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new PostActivityEvent());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detail);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        // Read before initView, which fills every text field from this bean.
        mBean = (PlayActivityBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
        Utils.changeBackgroundOfTheme(tvJoin);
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
        tvTime.setText(mBean.getCreate_at());
        // Concatenated with an empty string so setText gets text rather than a number.
        tvRead.setText(mBean.getNumber_reads() + "");
        // The HTML body is loaded with no base URL, as text/html in UTF-8.
        wv.loadDataWithBaseURL(null, mBean.getContent(), "text/html", "UTF-8", null);
    }

    @OnClick(R.id.tv_join)
    public void onViewClicked() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        // Unlike the list request, this one also carries the activity id as text; for example, 7
        // becomes "7".
        map.put("id", mBean.getId() + "");
        MineApi.postActivity(map, mHandler, POST_ACTIVITY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes join replies still queued, so the handler does not run them after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
