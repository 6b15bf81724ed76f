/*
 * Shows a screen with three swipeable pages and a scrolling tab strip above them. initView turns
 * the fixed title array into RecommendTypeBean items. initPage then hands that list to
 * BoutiqueAdapter for the ViewPager, and initMagicIndicator4 builds tab titles and an underline
 * from the same list, so tabs and pages share one index. ViewPagerHelper keeps the strip in step
 * with swipes and a tab click moves the pager, so either side drives the other. The selected-tab
 * and underline colors come from a stored theme color when Utils.needUpdateTheme() says so,
 * otherwise from a color resource.
 */
package com.bj.yixuan.activity.secondfg;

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
import com.bj.yixuan.adapter.secondfragment.BoutiqueAdapter;
import com.bj.yixuan.bean.home.RecommendTypeBean;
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

public class BoutiqueActivity extends BaseActivity {

    /**
     * The order of this array fixes each page's position and its type number, so reordering it
     * changes both.
     */
    private String[] mTitle = {"产品推荐", "产品妙用", "常见问题或维修指南"};
    /**
     * Built once in initView and read by both the pager adapter and the navigator adapter; it must
     * be filled before initPage and initMagicIndicator4 run, since both take their size from it.
     */
    private List<RecommendTypeBean> mTitleData;
    private CommonNavigator mCommonNavigator;
    private BoutiqueAdapter mAdapter;

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique);
        ButterKnife.bind(this);
        ImmersionBar.with(BoutiqueActivity.this).barColor(R.color.white).statusBarDarkFont(true).init();
        // Runs after ButterKnife.bind because initView and its helpers dereference tb, viewPager
        // and magicIndicator4.
        initView();
    }

    private void initView() {
        mTitleData = new ArrayList<>();
        for (int y = 0; y < mTitle.length; y++) {
            RecommendTypeBean bean = new RecommendTypeBean();
            bean.setName(mTitle[y]);
            // Types are 1-based: the first title gets type 1 and the third gets type 3.
            bean.setType(y + 1);
            mTitleData.add(bean);
        }
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // Only the left title-bar button does anything, closing the screen; title and
                // right clicks are ignored.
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
        mAdapter = new BoutiqueAdapter(mTitleData, BoutiqueActivity.this);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                int childCount = viewPager.getChildCount();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        // Adjust mode off lets titles keep their own width and scroll horizontally instead of
        // being stretched to fill the strip.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list would give an empty strip; in this flow the list is built before
                // this adapter is set.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The inflated layout's root must be a MySimplePagerTitleView or this cast fails;
                // the view is then wrapped in a BadgePagerTitleView.
                MySimplePagerTitleView simplePagerTitleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                if (Utils.needUpdateTheme()) {
                    // The stored preference string goes through Color.parseColor, so it must be in
                    // a format that method accepts or building the tab throws
                    // IllegalArgumentException.
                    simplePagerTitleView.setSelectedColor(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    simplePagerTitleView.setSelectedColor(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }

                simplePagerTitleView.setText(mTitleData.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab position, which matches the page position because both
                        // come from mTitleData.
                        viewPager.setCurrentItem(index);

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                if (Utils.needUpdateTheme()) {
                    // Same theme rule as the selected title color, so the underline and the
                    // selected text match.
                    indicator.setColors(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    indicator.setColors(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }

                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        });
        magicIndicator4.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers appear only between titles, not at the ends; the drawable below reports a 35dp
        // intrinsic width, which becomes the gap between adjacent titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(BoutiqueActivity.this, 35);
            }
        });
        // Bound last, once navigator and adapter both exist, so page scrolls and selections move
        // the indicator.
        ViewPagerHelper.bind(magicIndicator4, viewPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
