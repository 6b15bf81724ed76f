/*
 * Collection screen with five titled pages in a ViewPager and a scrollable MagicIndicator tab
 * strip bound to it. Each page is described by a MyCollectionBean holding a title and its index as
 * type. When page index 4 is selected, its view is found by position and kept in mView as a
 * MyCollectionView. Selecting any other page then pauses its music, and leaving the screen stops
 * it. The top links switch to the push or download screen and finish this one.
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
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.fifthfragment.MyCollectionAdapter;
import com.bj.yixuan.bean.mine.MyCollectionBean;
import com.bj.yixuan.utils.BJLog;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.bj.yixuan.view.mine.MyCollectionView;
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

public class MyCollectionActivity extends BaseActivity {


    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    /**
     * 自定义标题栏
     */
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyCollectionAdapter mAdapter;
    private List<MyCollectionBean> mTitleData;
    /**
     * Order sets both the tab order and the page order. Each title's index becomes its bean's
     * type.
     */
    private String[] mTitle = {"精品课", "好生活", "产品展馆", "企业动态", "素材中心"};
    private CommonNavigator mCommonNavigator;
    /**
     * Set only when page 4 is selected and kept afterwards, so later pause and stop calls reach
     * that same view.
     */
    private MyCollectionView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(this).barColor(color).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).barColor("#00C4B3").statusBarDarkFont(false).init();
        }
        Utils.updateBottomWhiteNavigation(this);
        initView();
    }

    /**
     * 初始化view
     */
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
        mTitleData = new ArrayList<>();
        // Builds one bean per title, for example index 4 gives the fifth title with type 4.
        for (int i = 0; i < mTitle.length; i++) {
            MyCollectionBean bean = new MyCollectionBean();
            bean.setName(mTitle[i]);
            bean.setType(i);
            mTitleData.add(bean);
        }
        initPage();
        initMagicIndicator4();
    }

    private void initPage() {
        mAdapter = new MyCollectionAdapter(mTitleData, this);
        // A limit of 5 keeps every page of these five alive, since none is more than 4 positions
        // from the current one. getPageView relies on that.
        viewPager.setOffscreenPageLimit(5);//缓存的界面数
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                BJLog.d("position:" + i);
                // Page 4 is the only view cast to MyCollectionView. Any other selection pauses
                // music only if page 4 has been visited at least once.
                if (i == 4) {
                    mView = (MyCollectionView) getPageView(i);
                } else {
                    if (mView != null) {
                        mView.pauseMusic();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pages are laid out left to right by position and all stay alive, so a child's rank by its
     * left edge is its page position.
     */
    private View getPageView(int position) {
        // Each child's rank is the number of children whose left edge lies strictly to its left.
        // For children at lefts 0, w, 2w, 3w and 4w, position 4 matches the child at 4w, which has
        // rank 4. Returns null when no child has that rank.
        for (int j = 0; j < viewPager.getChildCount(); j++) {
            View child = viewPager.getChildAt(j);
            int rank = 0;
            for (int k = 0; k < viewPager.getChildCount(); k++) {
                if (viewPager.getChildAt(k).getLeft() < child.getLeft()) {
                    rank++;
                }
            }
            if (rank == position) {
                return child;
            }
        }
        return null;
    }

    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(this);
        // adjustMode false keeps tabs at their own width so the strip scrolls instead of
        // stretching tabs to fill the width.
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Count follows mTitleData and gives 0 before that list exists.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each inflated text tab is wrapped in a BadgePagerTitleView. The text turns gray
                // when unselected and takes the theme color when selected.
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView titleText = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                titleText.setNormalColor(Color.GRAY);
                if (Utils.needUpdateTheme()) {
                    titleText.setSelectedColor(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    titleText.setSelectedColor(getResources().getColor(R.color.green_bg));
                }
                titleText.setText(mTitleData.get(index).getName());
                // Tapping a tab moves the pager to that tab's index. ViewPagerHelper then moves
                // the indicator to match.
                titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgeTitleView.setInnerPagerTitleView(titleText);
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Indicator line uses the same theme-or-green rule as the selected tab text, with
                // 1 dp rounded ends.
                if (Utils.needUpdateTheme()) {
                    indicator.setColors(Color.parseColor((String) BJSharePreference.getInstance().get("color", "")));
                } else {
                    indicator.setColors(getResources().getColor(R.color.green_bg));
                }
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        });
        magicIndicator4.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        // Dividers appear only between tabs. The drawable only supplies a 25 dp width, which
        // spaces the titles apart.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MyCollectionActivity.this, 25);
            }
        });
        // Links the strip to the pager so swiping pages moves the tab indicator.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Music is stopped both here and on back, whichever comes first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        signOutActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        signOutActivity();
    }

    private void signOutActivity() {
        // Does nothing unless page 4 was selected at some point.
        if (mView != null)
            mView.stopMusic();
    }

    @OnClick({R.id.ll_push, R.id.ll_down, R.id.ll_collection})
    public void onViewClicked(View view) {
        // Push and download each open their screen and close this one. The collection entry does
        // nothing because this screen is already open.
        switch (view.getId()) {
            case R.id.ll_push:
                Utils.go2Activity(this, MinePushActivity.class);
                finish();
                break;
            case R.id.ll_down:
                Utils.go2Activity(this, MineDownloadActivity.class);
                finish();
                break;
            case R.id.ll_collection:
                break;
        }
    }

}
