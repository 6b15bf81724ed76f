/*
 * Shows a titled, swipeable set of introduction pages with a tab strip. onCreate sets the title
 * from the "name" extra, reads the stored text size and asks HomeApi for the tag list using the
 * stored id and token. The reply comes back through mHandler as GET_DATA; parseGetTag then fills
 * mTitleData, builds the pager and then the tabs, in that order. Every per-page action (text size,
 * stopping or pausing audio) finds the current page as the ViewPager child at mCurrentPosition.
 * Lifecycle and back-key callbacks stop or pause audio there and drop pending handler messages
 * when leaving.
 */
package com.bj.yixuan.activity.secondfg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bj.yixuan.BJApp;
import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.adapter.secondfragment.IntroductionAdapter;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.bean.home.IntroductionTypeBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.UpdateUIEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;
import com.bj.yixuan.view.secondfg.IntroductionView;
import com.gyf.barlibrary.ImmersionBar;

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

import org.greenrobot.eventbus.Subscribe;

public class IntoEnterpriseActivity extends BaseActivity {

    /**
     * Message code passed to HomeApi.getIntroductionTag and matched in mHandler, so the reply is
     * routed to parseGetTag.
     */
    private static final int GET_DATA = 100;

    @BindView(R.id.magic_indicator4)
    MagicIndicator magicIndicator4;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created only in initMagicIndicator4, once the tag list has arrived.
     */
    private CommonNavigator mCommonNavigator;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_fonts)
    ImageView ivFonts;
    private IntroductionAdapter mAdapter;
    private List<IntroductionTypeBean> mTitleData;
    /**
     * Index of the selected page, also used directly as the child index for getChildAt; starts at
     * 0 and is updated in onPageSelected.
     */
    private int mCurrentPosition=0;
    private String mName="";
    // 1 = big, 0 = medium, -1 = small
    private int textSize;
    private IntroductionView view;

    /**
     * Dispatches reply messages by their what code; codes other than GET_DATA fall through the
     * switch and are ignored.
     */
    private BJHandler mHandler = new BJHandler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case GET_DATA:
                    parseGetTag((BaseEntity)msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_into_enterprise);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        // May be null when the extra is absent, in which case initView keeps the title text from
        // the layout.
        mName=getIntent().getStringExtra("name");
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mName)) {
            tvType.setText(mName);
        }
        mTitleData = new ArrayList<>();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView(ivFonts);
            }
        });
        // Defaults to 0 (medium) when nothing is stored; the cast expects an Integer in the
        // preferences.
        textSize = (int) BJSharePreference.getInstance().get("text_size", 0);
        // Started last, so the listeners and the empty mTitleData already exist when the reply is
        // handled.
        getTagData();
    }

    /**
     * Builds a popup with three size choices, where a tick marks the current textSize; a choice
     * resizes the current page, stores the value in textSize for onPageSelected to reapply on
     * later pages, moves the tick and closes the popup.
     */
    private void popView(View view){
        View contentView = View.inflate(IntoEnterpriseActivity.this, R.layout.view_fonts,null);
        TextView tvBig = contentView.findViewById(R.id.tv_big);
        TextView tvIn = contentView.findViewById(R.id.tv_in);
        TextView tvSmall = contentView.findViewById(R.id.tv_small);
        ImageView ivBig = contentView.findViewById(R.id.iv_big);
        ImageView ivIn = contentView.findViewById(R.id.iv_in);
        ImageView ivSmall = contentView.findViewById(R.id.iv_small);
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the content reports its natural size, which
        // then becomes the popup's width and height.
        contentView.measure(0,0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        PopupWindow window = new PopupWindow(contentView, width, height);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        if(textSize==1){
            ivBig.setVisibility(View.VISIBLE);
            ivIn.setVisibility(View.GONE);
            ivSmall.setVisibility(View.GONE);
        }else if(textSize==0){
            ivBig.setVisibility(View.GONE);
            ivIn.setVisibility(View.VISIBLE);
            ivSmall.setVisibility(View.GONE);
        }else{
            ivBig.setVisibility(View.GONE);
            ivIn.setVisibility(View.GONE);
            ivSmall.setVisibility(View.VISIBLE);
        }

        tvBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(1);
                textSize=1;
                ivBig.setVisibility(View.VISIBLE);
                ivIn.setVisibility(View.GONE);
                ivSmall.setVisibility(View.GONE);
                window.dismiss();
            }
        });
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(0);
                textSize=0;
                ivBig.setVisibility(View.GONE);
                ivIn.setVisibility(View.VISIBLE);
                ivSmall.setVisibility(View.GONE);
                window.dismiss();
            }
        });
        tvSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChangeSize(-1);
                textSize=-1;
                ivBig.setVisibility(View.GONE);
                ivIn.setVisibility(View.GONE);
                ivSmall.setVisibility(View.VISIBLE);
                window.dismiss();
            }
        });
        window.update();
        // Anchored below the font icon, shifted 30 px left and 5 px up.
        window.showAsDropDown(view, -30, -5);
    }

    private void getTagData() {
        Map<String, String> params = new HashMap<>();
        // Falls back to -1 when no id is stored and is sent as text, e.g. "-1".
        int id = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        params.put("mid", "" + id);
        params.put("token", token);

        // Asynchronous; the result comes back as a GET_DATA message on mHandler.
        HomeApi.getIntroductionTag(params, mHandler, GET_DATA);

    }

    private void parseGetTag(BaseEntity obj) {
        // Only item type 100 builds the UI; any other reply is dropped and leaves the pager empty.
        if(obj.getItemType()==100){
            List<IntroductionTypeBean> data = (List<IntroductionTypeBean>)obj.getData();
            // Appends rather than replaces, so every successful reply adds its titles to those
            // already held.
            mTitleData.addAll(data);
            // The pager gets its adapter before the tabs are bound to it, and initMagicIndicator4
            // ends by resizing the current page.
            initPage();
            initMagicIndicator4();
        }

    }

    /**
     * Creates the adapter over mTitleData and, on each page change, stops audio on the old page
     * and applies textSize to the new one.
     */
    private void initPage(){
        mAdapter = new IntroductionAdapter(mTitleData, this);
        // Keeps at least 8 pages on each side, and every page when there are more, alive so their
        // views and audio state survive swipes and the child index stays equal to the page position.
        viewPager.setOffscreenPageLimit(Math.max(8, mTitleData.size()));
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs before mCurrentPosition changes, so it stops the page being left; e.g.
                // moving from 0 to 2 stops child 0, then resizes child 2.
                stopBadiuPlay();
                mCurrentPosition=position;
                doChangeSize(textSize);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void doChangeSize(int size) {
        // getChildAt returns null for an index with no child, for example before any pages are
        // laid out, so each of these helpers is a no-op then.
        IntroductionView view = (IntroductionView) viewPager.getChildAt(mCurrentPosition);
        if (view!=null){
            view.setTextSize(size);
        }

    }

    private void stopBadiuPlay(){
        IntroductionView view = (IntroductionView) viewPager.getChildAt(mCurrentPosition);
        if (view!=null){
            view.stopBaiduAudioState();
        }
    }

    /**
     * Called from onPause.
     */
    private void pauseBadiuPlay(){
        IntroductionView view = (IntroductionView) viewPager.getChildAt(mCurrentPosition);
        if (view!=null){
            view.pauseBaiduAudioState();
        }
    }

    private void onResumeWeb(){
        IntroductionView view = (IntroductionView) viewPager.getChildAt(mCurrentPosition);
        if (view!=null){
            view.onResumeWeb();
        }
    }

    /**
     * Stops audio on the current page; invoked through goUpdate.
     */
    private void updateUI(){
        IntroductionView view = (IntroductionView) viewPager.getChildAt(mCurrentPosition);
        if(view!=null){
            view.stopBaiduAudioState();
        }

    }

    /**
     * EventBus handler; each UpdateUIEvent delivered here stops audio on the current page.
     */
    @Subscribe
    public void goUpdate(UpdateUIEvent updateUIEvent) {
        updateUI();
    }

    private void initMagicIndicator4() {
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        // With adjust mode off, tabs keep their natural width and the strip scrolls instead of
        // stretching to fill it.
        mCommonNavigator.setAdjustMode(false);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null list; in practice mTitleData is created in initView.
                return mTitleData == null ? 0 : mTitleData.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                MySimplePagerTitleView simplePagerTitleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                // When the theme is overridden, the selected color comes from the stored "color"
                // string; parseColor throws IllegalArgumentException if that string is not a valid
                // color.
                if (Utils.needUpdateTheme()) {
                    simplePagerTitleView.setSelectedColor(Color.parseColor((String)BJSharePreference.getInstance().get("color","")));
                } else {
                    simplePagerTitleView.setSelectedColor(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }

                simplePagerTitleView.setText(mTitleData.get(index).getTitle());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving the pager fires onPageSelected, which handles audio and text size
                        // for the tapped tab.
                        viewPager.setCurrentItem(index);
                    }
                });
                // The title view is wrapped in a badge container, which is what the navigator
                // receives.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Uses the same color source as the selected tab title, so the underline matches
                // it.
                if (Utils.needUpdateTheme()) {
                    indicator.setColors(Color.parseColor((String)BJSharePreference.getInstance().get("color","")));
                } else {
                    indicator.setColors(BJApp.INSTANCE.getResources().getColor(R.color.green_bg));
                }
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }

        });
        magicIndicator4.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        // Dividers only go between tabs; the colorless drawable below adds nothing visible but a
        // 24 dp gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(IntoEnterpriseActivity.this, 24);
            }
        });
        // onPageSelected does not fire for the first page, so the stored size is applied here to
        // the child at mCurrentPosition, if it exists yet.
        doChangeSize(textSize);
        // Forwards the pager's scroll and selection to the tab strip so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator4, viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses audio on the current page whenever the activity leaves the foreground.
        pauseBadiuPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Clearing handler messages at the end stops a late GET_DATA reply from rebuilding views
        // after destroy.
        Utils.removeCache(this);
        super.onDestroy();
        stopBadiuPlay();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Same cleanup as onDestroy; since the default back action usually finishes the activity,
        // onDestroy repeats these steps afterwards.
        Utils.removeCache(this);
        super.onBackPressed();
        stopBadiuPlay();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event stops audio; auto-repeat events are skipped, and the
        // default handling still runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            stopBadiuPlay();
        }
        return super.onKeyDown(keyCode, event);

    }
}
