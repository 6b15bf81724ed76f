package com.bj.yixuan.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.home.NoticeTypesBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.UpdateMessageCount;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息列表
 *
 */
public class MessageActivity extends BaseActivity {

    /**
     * Serves as both the Message.what that mHandler dispatches on and the item type
     * parseNoticeTypes expects in the returned entity.
     */
    private static final int GET_NOTICE_TYPES = 100;

    @BindView(R.id.tb)
    TitleBar  tb;
    @BindView(R.id.llServiceMsg)
    LinearLayout llServiceMsg;
    @BindView(R.id.llCheckResult)
    LinearLayout llCheckResult;
    @BindView(R.id.llHeadMsg)
    LinearLayout llHeadMsg;
    @BindView(R.id.tvServiceMsgCount)
    TextView     tvServiceMsgCount;
    @BindView(R.id.tvServiceTime)
    TextView     tvServiceTime;
    @BindView(R.id.tvCheckMsgCount)
    TextView     tvCheckMsgCount;
    @BindView(R.id.tvTime)
    TextView     tvTime;
    @BindView(R.id.tvHeadMsgCount)
    TextView     tvHeadMsgCount;
    @BindView(R.id.tvHeadTime)
    TextView     tvHeadTime;

    private NoticeTypesBean mBean;

    private static String mType;

    /**
     * Receives the MineApi reply. Only GET_NOTICE_TYPES is handled here; any other what value goes
     * no further than the base handler.
     */
    private BJHandler mHandler = new BJHandler() {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_NOTICE_TYPES) {
                parseNoticeTypes((BaseEntity) msg.obj);
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        // setNavigationBarColor exists from API 21 on, so older devices keep the default
        // navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.order_background));
        }
        initView();
    }

    private void initView() {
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

        // Counts are fetched on each creation. Until the reply arrives, the badges show whatever
        // the layout declares.
        getNoticeTypes();
    }

    private void getNoticeTypes() {
        Map<String, String> params = new HashMap<String, String>();

        // With no stored id the request is sent with mid "-1".
        int    id    = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");

        params.put("token", token);
        params.put("mid", id + "");

        MineApi.getNoticeTypes(params, mHandler, GET_NOTICE_TYPES);
    }

    /**
     * Entities of any other item type are ignored. The data is cast to NoticeTypesBean without a
     * further check.
     */
    private void parseNoticeTypes(BaseEntity baseEntity) {
        if (baseEntity.getItemType() == GET_NOTICE_TYPES) {
            mBean = (NoticeTypesBean) baseEntity.getData();
            getMsgCount();
        }
    }

    /**
     * Each badge shows only a non-zero count. A count of 0 sets it to GONE, so it takes no space.
     * type_1 feeds the service row, type_2 the check-result row and type_3 the head-message row.
     */
    private void getMsgCount() {
        if (mBean.getType_1() != 0) {
            tvServiceMsgCount.setVisibility(View.VISIBLE);
            tvServiceMsgCount.setText(mBean.getType_1() + "");
        } else {
            tvServiceMsgCount.setVisibility(View.GONE);
        }
        if (mBean.getType_2() != 0) {
            tvCheckMsgCount.setVisibility(View.VISIBLE);
            tvCheckMsgCount.setText(mBean.getType_2() + "");
        } else {
            tvCheckMsgCount.setVisibility(View.GONE);
        }
        if (mBean.getType_3() != 0) {
            tvHeadMsgCount.setVisibility(View.VISIBLE);
            tvHeadMsgCount.setText(mBean.getType_3() + "");
        } else {
            tvHeadMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Each row opens ServiceMessageActivity with its own type constant. mType keeps the last
     * choice across instances because it is static.
     */
    @OnClick({ R.id.llServiceMsg, R.id.llCheckResult, R.id.llHeadMsg }) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.llServiceMsg:
                mType = ServiceMessageActivity.TYPE_STATION;
                go2ServiceMessageActivity(mType);
                break;
            case R.id.llCheckResult:
                mType = ServiceMessageActivity.TYPE_CHECK;
                go2ServiceMessageActivity(mType);
                break;
            case R.id.llHeadMsg:
                mType = ServiceMessageActivity.TYPE_MSG;
                go2ServiceMessageActivity(mType);
                break;
        }
    }

    /**
     * The category travels as the string extra "type".
     */
    private void go2ServiceMessageActivity(String type) {
        Intent intent = new Intent();
        intent.setClass(this, ServiceMessageActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Re-requests the counts on any UpdateMessageCount event, such as the one MessageDetail posts
     * after marking a message read.
     */
    @Subscribe
    public void updateMessageCount(UpdateMessageCount event) {
        getNoticeTypes();
    }

    /**
     * Drops queued replies so handleMessage cannot touch the views after the activity is
     * destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears pending messages as soon as back is pressed, before onDestroy runs.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        mHandler.removeCallbacksAndMessages(null);
    }
}
