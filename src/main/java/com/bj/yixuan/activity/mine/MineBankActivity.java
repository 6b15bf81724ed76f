/*
 * Shows the signed-in user's bank list. On creation it tints the status bar, wires the title bar
 * and the add row, then asks MineApi for the list using the stored id and token. The reply comes
 * back through mHandler under code GET_DATA. parseGetData copies it into mData, the list the
 * adapter was built over, and then attaches the adapter to the custom list view. An AddBinkEvent
 * runs the same fetch again, and closing the screen drops any reply still queued.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.BankAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.BankBean;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.AddBinkEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineBankActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.lv_bank)
    LinearLayoutForListView lvBank;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llNewBank)
    LinearLayout llNewBank;

    /**
     * Shared with mAdapter from initView on, so it is refilled in place rather than replaced.
     */
    private List<BankBean> mData;
    private BankAdapter mAdapter;

    private final int GET_DATA = 100;
    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // GET_DATA is the code passed to MineApi.getBankData, so only the bank list reply
            // reaches parseGetData.
            if (msg.what == GET_DATA) {
                parseGetData((BaseEntity) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bank);
        ButterKnife.bind(this);
        // When a theme change applies, the colour string stored under "color" is used; otherwise
        // the fixed green resource.
        if (Utils.needUpdateTheme()){
            String color = (String) BJSharePreference.getInstance().get("color","");
            ImmersionBar.with(this)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .barColor(R.color.green_bg)
                    .statusBarDarkFont(false)
                    .init();
        }
        initView();
    }

    private void initView() {
        Utils.changeTheme(tb);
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
        llNewBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.go2Activity(MineBankActivity.this, AddNewBankActivity.class);
            }
        });
        mData = new ArrayList<>();
        mAdapter = new BankAdapter(mData, this);
        getData();
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Without a stored id, -1 is sent as "mid"; without a stored token, an empty string is
        // sent.
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        MineApi.getBankData(map, mHandler, GET_DATA);
    }

    private void parseGetData(BaseEntity entity) {
        try {
            // Clearing happens before the type check, so a reply of any other type, or one that
            // throws, leaves mData empty while the list view keeps what it last showed.
            mData.clear();
            if (entity.getItemType() == 100) {
                List<BankBean> data = (List<BankBean>) entity.getData();
                mData.addAll(data);
                // The adapter is set again on every accepted reply, and bindLinearLayout runs only
                // after mData holds the new rows.
                lvBank.setAdapter(mAdapter);
                lvBank.bindLinearLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each AddBinkEvent delivered here reloads the list from the server, so a card added on
     * another screen shows up.
     */
    @Subscribe
    public void updateBankList(AddBinkEvent event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued on mHandler, so parseGetData never runs for a destroyed
        // screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity; the queue is cleared here as well as in
        // onDestroy.
        mHandler.removeCallbacksAndMessages(null);
    }
}
