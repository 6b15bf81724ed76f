/*
 * Entry screen that routes returning users and otherwise shows a two-page intro pager. If the
 * stored isFirstLogin flag is false, onCreate goes to login when no token is stored, or to
 * MainActivity with the launch intent's data string; either route finishes this activity. When the
 * flag is missing or true, the pager shows two drawables: tapping a page moves to the next one,
 * and tapping the last page or the skip label opens login.
 */
package com.bj.yixuan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.adapter.SplashAdapter;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements SplashAdapter.OnItemClickListener {

    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    List<Integer> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        boolean isFirstLogin = (boolean) BJSharePreference.getInstance().get("isFirstLogin", true);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        String data = getIntent().getDataString();

        BJLog.d("data:" + data);

        if (!isFirstLogin) {
            if (TextUtils.isEmpty(token)) {
                go2LoginActivity();
            } else {
                go2MainActivity(data);
            }
        }
        // Runs in every case, including after a redirect, when the activity is already finishing.
        initView();
    }

    private void initView() {
        mData = new ArrayList<>();
        mData.add(R.drawable.splash_one);
        mData.add(R.drawable.splash_two);

        SplashAdapter splashAdapter = new SplashAdapter(mData, this);
        splashAdapter.setListener(this);
        viewPager.setAdapter(splashAdapter);
    }

    @OnClick(R.id.tvSkip)
    public void onViewClicked() {
        go2LoginActivity();
    }

    private void go2LoginActivity() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void go2MainActivity(String data) {
        Intent intent = new Intent(this, MainActivity.class);
        // The data extra is null when the launch intent carried no data URI.
        intent.putExtra("data", data);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought to the
        // front, the activities above it are removed, and it receives this intent instead of a new
        // instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }


    @Override
    public void onItemClick(int position) {
        // With two pages, position 1 is the last one and opens login, while position 0 moves the
        // pager to page 1.
        if (position == mData.size() - 1) {
            go2LoginActivity();
        } else {
            viewPager.setCurrentItem(position + 1);
        }
    }
}
