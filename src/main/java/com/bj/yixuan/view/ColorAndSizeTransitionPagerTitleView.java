/*
 * Pager title that blends its text color between mNormalColor and mSelectedColor while pages
 * scroll, and switches the text size to 17 when entering and 15 when leaving. onSelected and
 * onDeselected are left empty, so only these scroll callbacks style the title.
 */
package com.bj.yixuan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class ColorAndSizeTransitionPagerTitleView extends MySimplePagerTitleView {

    public ColorAndSizeTransitionPagerTitleView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorAndSizeTransitionPagerTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColorAndSizeTransitionPagerTitleView(Context context) {
        this(context, null);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { // 离开
        // leavePercent 0 gives the selected color and 1 the normal color; 0.5 is halfway between
        // them.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        setTextSize(15F);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 进入
        // Runs the blend the other way, so enterPercent 1 gives the selected color.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        setTextSize(17F);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

}
