/*
 * Shows a screen with two tabs that switch between an OfficialFragment and an EntityFragment
 * inside one FrameLayout. onCreate inflates the layout, binds the views, and recovers any
 * fragments the FragmentManager restored under the tags firstFragment and secondFragment. It then
 * shows the first tab. Each tab tap restyles both labels and calls setTabSelection, which hides
 * whichever fragments exist, then shows the chosen one or creates and adds it on first use. A
 * fragment is therefore built at most once per fragment manager and keeps its state while hidden.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.fragment.minefg.EntityFragment;
import com.bj.yixuan.fragment.minefg.OfficialFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * 推广中心
 */
public class PopularizeActivity extends BaseActivity {
     /**
      * These fields are filled by the generated PopularizeActivity_ViewBinding when
      * ButterKnife.bind runs, and stay null before that.
      */
     @BindView(R.id.tb)
    TitleBar tb;
     @BindView(R.id.tv_official)
    TextView tvOfficial;
     @BindView(R.id.tv_entity)
    TextView tvEntity;
     @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Each stays null until its tab is first selected or it is found by tag after recreation.
     * hideFragments and setTabSelection take null to mean not yet added.
     */
    private Fragment mFirstFg, mSecondFg;
    private FragmentManager mFragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize);
        // This must follow setContentView, because binding searches the decor view for the ids.
        ButterKnife.bind(this);
        // After a configuration change the restored fragments are still attached. Looking them up
        // by tag keeps setTabSelection from adding a second copy on top of them.
        mFirstFg = getSupportFragmentManager().findFragmentByTag("firstFragment");
        mSecondFg = getSupportFragmentManager().findFragmentByTag("secondFragment");
        mFragmentManager = getSupportFragmentManager();
        // This runs after mFragmentManager is assigned, because setTabSelection uses it. On a
        // fresh start it adds OfficialFragment.
        setTabSelection(0);
        ImmersionBar.with(this).barColor(R.color.all_color).statusBarDarkFont(true).init();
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
    }

    @OnClick({R.id.tv_official, R.id.tv_entity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_official:
                // cleanSelection resets both labels first and only then is the tapped label
                // highlighted. Reversing the order would leave no tab highlighted.
                cleanSelection();
                tvOfficial.setTextColor(getResources().getColor(R.color.all_color));
                tvOfficial.setBackground(getResources().getDrawable(R.drawable.add_left_bg20));
                setTabSelection(0);
                break;
            case R.id.tv_entity:
                cleanSelection();
                tvEntity.setTextColor(getResources().getColor(R.color.all_color));
                tvEntity.setBackground(getResources().getDrawable(R.drawable.add_right_bg20));
                setTabSelection(1);
                break;
            default:
                break;
        }
    }


    /**
     * Example: the first tap on the entity tab passes index 1. That hides mFirstFg, finds
     * mSecondFg null, creates an EntityFragment and adds it under secondFragment. A later tap back
     * to index 0 hides both and shows the existing OfficialFragment. Any index other than 0 or 1
     * only hides both, which leaves the container empty.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // The tag given to add must match the one looked up in onCreate, or a restored
                // fragment would be missed and a duplicate added.
                if (mFirstFg == null) {
                    mFirstFg = new OfficialFragment();
                    transaction.add(R.id.fl, mFirstFg, "firstFragment");
                } else {
                    transaction.show(mFirstFg);
                }
                break;
            case 1:
                if (mSecondFg == null) {
                    mSecondFg = new EntityFragment();
                    transaction.add(R.id.fl, mSecondFg, "secondFragment");
                } else {
                    transaction.show(mSecondFg);
                }
                break;

            default:
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it immediately.
        transaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, so on the first call nothing is hidden.
        if (mFirstFg != null) {
            transaction.hide(mFirstFg);
        }
        if (mSecondFg != null) {
            transaction.hide(mSecondFg);
        }
    }

    private void cleanSelection() {
        tvOfficial.setTextColor(getResources().getColor(R.color.color333));
        tvOfficial.setBackground(getResources().getDrawable(R.drawable.add_left_bg));
        tvEntity.setTextColor(getResources().getColor(R.color.color333));
        tvEntity.setBackground(getResources().getDrawable(R.drawable.add_right_bg));
    }
}
