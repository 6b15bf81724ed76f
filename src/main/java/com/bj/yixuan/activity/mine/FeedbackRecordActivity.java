/*
 * Shows feedback records under three tabs. initView turns the fixed title array into
 * FeedbackTypeBean entries with types 1 to 3 in array order. That one list feeds both the
 * FeedbackAdapter pages and the tab navigator, so tabs and pages come from the same entries. The
 * tab titles and line indicator use the stored theme color when Utils.needUpdateTheme() is true
 * and the green resource otherwise. ViewPagerHelper keeps tab selection and page position in step.
 */
package com.bj.yixuan.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BJApp;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.FeedbackAdapter;
import com.bj.yixuan.bean.mine.FeedbackTypeBean;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * <p>描述：意见反馈记录</p>
 */
public class FeedbackRecordActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Order matters because index i becomes type i + 1. For example, the second title gets type 2,
     * the same code the feedback form sends for its second category.
     */
    private String[] mTitle = {"建议", "反馈", "其他"};
    private FeedbackAdapter mAdapter;
    private CommonNavigator mCommonNavigator;
    private List<FeedbackTypeBean> mTitleData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_record);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        initView();
    }

    private void initView() {
        // Built before initPage and initMagicIndicator4 because both read this list.
        mTitleData = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            FeedbackTypeBean bean = new FeedbackTypeBean();
            bean.setName(mTitle[i]);
            bean.setType(i + 1);
            mTitleData.add(bean);
        }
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
        initPage();
        initMagicIndicator4();
    }

    private void initPage() {
        mAdapter = new FeedbackAdapter(mTitleData, this);
        // A limit of 3 with only three pages keeps every page alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.getChildCount();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        // With adjust mode off, titles take their own width in a scrolling row instead of dividing
        // the bar evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list. Here the list is always built first, which gives
                // three tabs.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is wrapped in a BadgePagerTitleView so a badge can be attached around
                // it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                // The selected color is parsed from the stored color string only when the theme
                // flag is set. The indicator below follows the same rule.
                if (Utils.needUpdateTheme()){
                    simplePagerTitleView.setSelectedColor(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    simplePagerTitleView.setSelectedColor(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }
                simplePagerTitleView.setText(mTitleData.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener switches to its own page.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                if (Utils.needUpdateTheme()){
                    indicator.setColors(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    indicator.setColors(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }
                // Gives the underline 1dp rounded ends.
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        });

        magicIndicator4.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An uncolored ColorDrawable reporting an 80dp width, shown only between titles, spaces
        // neighbouring tabs 80dp apart without drawing anything.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(FeedbackRecordActivity.this, 80);
            }
        });
        // Runs after setNavigator so scroll and selection events from viewPager move both the
        // indicator and the tabs.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
