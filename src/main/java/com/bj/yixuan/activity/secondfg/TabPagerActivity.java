/*
 * Sets up a MagicIndicator tab strip with a CommonNavigator over a ViewPager for subclasses.
 * onCreate sets the layout and title, then calls initPages, which a subclass implements to get its
 * content and, now or later, pass titles and an adapter to showPages. showPages keeps every page
 * alive, colors the selected tab text and its underline from a saved theme color or the default
 * green, and binds the indicator to the pager so swipes and taps stay in step.
 */
package com.bj.yixuan.activity.secondfg;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.TitleBarActivity;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.MySimplePagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * A tab strip bound to a pager under the title bar. The title is the "name" extra, or the screen's
 * own title without one; initPages fills the pager through showPages.
 */
public abstract class TabPagerActivity extends TitleBarActivity {
    /**
     * Fallback title, fixed by the subclass constructor and used when the intent has no non-empty
     * "name" extra.
     */
    private final String mTitle;

    protected TabPagerActivity(String title) {
        mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        String name = getIntent().getStringExtra("name");
        tb.setTitle(TextUtils.isEmpty(name) ? mTitle : name);
        // initPages runs after setContentView, so showPages finds view_pager and magic_indicator
        // whether it is called right here or later from a reply.
        initPages();
    }

    protected abstract void initPages();

    /**
     * Puts the pages in the pager, with one tab per title; every page is kept once built.
     */
    protected void showPages(final List<String> titles, PagerAdapter adapter) {
        final ViewPager viewPager = findViewById(R.id.view_pager);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        // A limit equal to the tab count keeps every page built off screen, e.g. five tabs keep
        // all five alive, so swiping away does not destroy a page and rebuild it on return.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(adapter);
        // When needUpdateTheme is true the stored "color" preference is parsed; Color.parseColor
        // throws IllegalArgumentException on a string it cannot read, so that preference must hold
        // a valid color whenever the flag is set.
        final int selectedColor = Utils.needUpdateTheme()
                ? Color.parseColor((String) BJSharePreference.getInstance().get("color", ""))
                : getResources().getColor(R.color.green_bg);
        CommonNavigator navigator = new CommonNavigator(this);
        // Skim-over on and adjust mode off let each tab keep its own width and the strip scroll
        // sideways instead of stretching the tabs to fill the screen.
        navigator.setSkimOver(true);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Inflated without a parent, so the layout's root must be a MySimplePagerTitleView
                // or the cast throws ClassCastException.
                MySimplePagerTitleView titleView = (MySimplePagerTitleView) LayoutInflater.from(context).inflate(R.layout.activity_discovery_indicator_tv, null);
                titleView.setNormalColor(Color.GRAY);
                titleView.setSelectedColor(selectedColor);
                titleView.setText(titles.get(index));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so a tap on a title moves the pager to that
                        // tab's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(selectedColor);
                // A one-dip corner radius for the underline, converted to pixels for the screen's
                // density.
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator so the
        // underline follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
