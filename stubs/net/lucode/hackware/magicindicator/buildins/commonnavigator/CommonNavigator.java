// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator): lays the
// adapter's titles in a row (scrolling unless adjust mode shares the width) with the indicator over them, and
// tells titles and indicator where the pager is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mCurrent;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private final List<Rect> mTitleBounds = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Scrolling always notifies each title it passes over, as with skim-over on. */
    public void setSkimOver(boolean skimOver) {
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    /**
     * An adapter set after attachment shows nothing until onAttachToMagicIndicator runs again,
     * whereas the library rebuilds the titles at once.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /** Builds the titles and indicator; called by MagicIndicator.setNavigator. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        Context context = getContext();
        FrameLayout frame = new FrameLayout(context);
        if (mAdjustMode) {
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mTitleContainer = new LinearLayout(context);
        frame.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            mTitleContainer.addView((View) mAdapter.getTitleView(context, i), mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            frame.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mTitleBounds.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            mTitleBounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mTitleBounds);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrent);
            onPageScrolled(mCurrent, 0, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) return;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // Every onEnter and onLeave call here passes leftToRight as true, whereas the library
            // works out the direction from how the scroll position changes.
            if (i == position && positionOffset == 0) title.onEnter(i, count, 1f, true);
            else if (i == position) title.onLeave(i, count, positionOffset, true);
            else if (i == position + 1 && positionOffset > 0) title.onEnter(i, count, positionOffset, true);
            else title.onLeave(i, count, 1f, true);
        }
    }

    /** May be called before the navigator is attached; the position is kept and shown once it is. */
    public void onPageSelected(int position) {
        mCurrent = position;
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
        // The strip scrolls only when a page is selected, centring that title, whereas the library
        // by default follows the drag as the pager scrolls.
        if (mScrollView != null && position < mTitleBounds.size()) {
            Rect r = mTitleBounds.get(position);
            mScrollView.smoothScrollTo(r.centerX() - mScrollView.getWidth() / 2, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }
}
