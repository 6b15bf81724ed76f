// Stand-in for MagicIndicator's BadgePagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge):
// holds an inner title view and passes its calls on.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView mInner;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Only the inner title is shown, because this stub has no badge; the library draws a badge
     * over the title and by default removes it when the title is selected.
     */
    public void setInnerPagerTitleView(IPagerTitleView inner) {
        mInner = inner;
        removeAllViews();
        addView((View) inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInner != null) mInner.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInner != null) mInner.onDeselected(index, totalCount);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInner != null) mInner.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInner != null) mInner.onEnter(index, totalCount, enterPercent, leftToRight);
    }
}
