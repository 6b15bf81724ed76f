/*
 * A TextView tab title that switches between two stored colors when the indicator selects or
 * deselects it. It draws no transition while the pages are being swiped.
 */
package com.bj.yixuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of the MagicIndicator strips: the selected tab shows mSelectedColor, the others
 * mNormalColor.
 */
public class MySimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colors start at 0, which draws transparent text until the setters run.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public MySimplePagerTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MySimplePagerTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    /**
     * The navigator calls this for the tab that becomes current.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * Left empty, so the color changes only on selection and never in step with swipe progress.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
