/*
 * Lists tutorial titles in a ListView and opens the chosen one through Utils.go2BannerActivity
 * with its source and title. The list comes from MineApi.getHelpTeach and is answered on mHandler
 * as GET_TEACH. parseTeachData keeps the full beans in mData and their titles in mTitles, in the
 * same order, so a row position indexes both.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.HelpTeachBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新手教程：教学视频列表，点击播放。
 */
public class NoviceTutorialActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Replaced wholesale on each reply; only the click handler reads it, so the adapter never
     * needs it.
     */
    private List<HelpTeachBean> mData = new ArrayList<>();
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<String> mTitles = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /**
     * Message code handed to MineApi and matched in mHandler.
     */
    private final int GET_TEACH = 100;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_TEACH) {
                parseTeachData((BaseEntity) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_tutorial);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
        getData();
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
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mTitles);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row position is valid in mData because mTitles is built from mData in the same
                // order; for example, row 2 maps to mData.get(2).
                HelpTeachBean bean = mData.get(position);
                Utils.go2BannerActivity(NoviceTutorialActivity.this, bean.getSource(), bean.getTitle());
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        MineApi.getHelpTeach(map, mHandler, GET_TEACH);
    }

    private void parseTeachData(BaseEntity entity) {
        // Only item type 100 is read as a list of HelpTeachBean; any other type's payload is
        // toasted as text and the list is left as it was.
        if (entity.getItemType() == 100) {
            // Reassigning is fine here because mData is not shared with the adapter, unlike
            // mTitles.
            mData = (List<HelpTeachBean>) entity.getData();
            mTitles.clear();
            for (HelpTeachBean bean : mData) {
                mTitles.add(bean.getTitle());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes replies still queued, so parseTeachData does not run after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
