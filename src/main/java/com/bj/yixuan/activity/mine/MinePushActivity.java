/*
 * Shows the user's published items as four swipeable pages, each tagged with a type from 1 to 4,
 * with a tab strip above the pages that follows the pager. onCreate binds the views and applies
 * either the stored theme color or a fixed default bar color. It then reads an optional message id
 * from the intent, posts a RefreshMessageEvent and calls initView, which builds the page data,
 * then the pager, then the tab strip. When an id was passed, doUpdate reports the message state to
 * the server and posts UpdateMessageCount. The page view picked through getViewCount is kept in
 * mView, so its playback can be paused on a page change and stopped when the screen closes.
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
import com.bj.yixuan.adapter.fifthfragment.MinePushAdapter;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.HistoryBean;
import com.bj.yixuan.event.RefreshMessageEvent;
import com.bj.yixuan.event.UpdateMessageCount;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.bj.yixuan.view.mine.MinePushView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class MinePushActivity extends BaseActivity {
    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_push)
    LinearLayout llPush;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Tab titles. Their order fixes each page's type: index 0 becomes type 1 and index 3 becomes
     * type 4.
     */
    private String[] mTitle = new String[]{"已发布", "待审核", "已审核", "已退回"};
    private MinePushAdapter mAdapter;
    private CommonNavigator mCommonNavigator;
    /**
     * One HistoryBean per tab, read by both the pager adapter and the tab navigator, so the two
     * show the same number of entries.
     */
    private List<HistoryBean> mData;
    /**
     * Page view taken from the pager in getViewCount and read by signOutActivity. It stays null
     * until the user changes page.
     */
    private MinePushView mView;
    /**
     * Message id from the intent. -1 means none was passed, and doUpdate is skipped.
     */
    private int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_push);
        ButterKnife.bind(this);

        // The stored color string is used only when Utils.needUpdateTheme() says so; otherwise the
        // fixed default color is applied.
        if (Utils.needUpdateTheme()) {
            String color = (String) BJSharePreference.getInstance().get("color", "");
            ImmersionBar.with(this)
                    .barColor(color)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .barColor("#00C4B3")
                    .statusBarDarkFont(false)
                    .init();
        }
        Utils.updateBottomWhiteNavigation(this);

        mId = getIntent().getIntExtra("id", -1);

        EventBus.getDefault().post(new RefreshMessageEvent());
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

        // Built before initPage and initMagicIndicator4 because both read mData. For example, i =
        // 2 gives a bean with the third title and type 3.
        mData = new ArrayList<>();
        for (int i = 0; i < mTitle.length; i++) {
            HistoryBean historyBean = new HistoryBean();
            historyBean.setName(mTitle[i]);
            historyBean.setType((i + 1));
            mData.add(historyBean);
        }

        initPage();
        initMagicIndicator4();

        if (mId != -1) {
            doUpdate();
        }
    }

    private void doUpdate() {
        // The cast assumes the stored "id" value is an Integer; -1 is the default when nothing is
        // stored.
        int uid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");

        Map<String, String> params = new HashMap<>();
        params.put("mid", uid + "");
        params.put("token", token);
        params.put("id", mId + "");
        // A null handler and code 0 are passed, so no reply is handled here. UpdateMessageCount is
        // posted as soon as the request is issued, without waiting for its result.
        MineApi.updateMessageState(params, null, 0);
        EventBus.getDefault().post(new UpdateMessageCount());
    }

    private void initPage() {
        mAdapter = new MinePushAdapter(this, mData);
        // With four pages and a limit of 4 on each side, every page stays attached and is not
        // rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int viewCount = viewPager.getChildCount();
                getViewCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getViewCount(int position) {
        // Takes the pager child at the selected position. getChildAt returns null when there is no
        // child at that index, which the check covers. Otherwise the view is refreshed for its
        // position and its playback is paused.
        mView = (MinePushView) viewPager.getChildAt(position);
        if (mView != null) {
            mView.updateData(position);
            mView.pauseMusic();
        }
    }


    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        // Adjust mode is off, so tabs keep their own width instead of sharing the strip's width
        // evenly.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null mData gives zero tabs instead of an exception.
                return mData == null ? 0 : mData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is inflated from a layout and wrapped in a BadgePagerTitleView. It is
                // gray when not selected and uses the theme color or green_bg when selected.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = (MySimplePagerTitleView)
                        LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv,
                                null);

                simplePagerTitleView.setNormalColor(Color.GRAY);

                if (Utils.needUpdateTheme()) {
                    // Color.parseColor throws IllegalArgumentException if the stored string is not
                    // a valid color.
                    simplePagerTitleView.setSelectedColor(Color.parseColor((String) BJSharePreference
                            .getInstance().get("color", "")));
                } else {
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.green_bg));
                }
                simplePagerTitleView.setText(mData.get(index).getName());
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab only moves the pager; the pager's listener then does the
                        // page update.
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
                    indicator.setColors(Color.parseColor((String) BJSharePreference
                            .getInstance().get("color", "")));
                } else {
                    indicator.setColors(getResources().getColor(R.color.green_bg));
                }
                // Rounds the ends of the indicator line with a 10dp radius.
                indicator.setRoundRadius(UIUtil.dip2px(context, 10));
                return indicator;
            }
        });

        magicIndicator4.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer();
        // Dividers appear only between tabs, not at the ends. The ColorDrawable reports a 45dp
        // intrinsic width, which spaces the tabs 45dp apart.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MinePushActivity.this, 45);
            }
        });

        // Links the indicator to the pager's scrolling, so the line and the selected title follow
        // swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }

    @OnClick({R.id.ll_collection,
            R.id.ll_down,
            R.id.ll_bottom})
    public void onViewClicked(View view) {
        // ll_collection opens MyCollectionActivity and keeps this screen open. ll_down opens
        // MineDownloadActivity and finishes this screen.
        switch (view.getId()) {
            case R.id.ll_collection:
                Utils.go2Activity(this, MyCollectionActivity.class);
                break;
            case R.id.ll_down:
                Utils.go2Activity(this, MineDownloadActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        signOutActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press stops playback right away. onDestroy calls the same method again, which is
        // harmless because it only calls stopMusic when mView is set.
        signOutActivity();
    }

    private void signOutActivity() {
        if (mView != null) {
            mView.stopMusic();
        }
    }

}
