// Stand-in for ViewPagerIndicator's CirclePageIndicator (com.viewpagerindicator): one dot per page of the bound
// ViewPager, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    /**
     * The dots change only when a page is selected, whereas the library also moves the filled dot
     * during scrolling unless snap is on.
     */
    private final ViewPager.OnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 3 * getResources().getDisplayMetrics().density;
    }

    /**
     * This accepts a pager with no adapter and then draws no dots, whereas the library throws in
     * that case.
     */
    public void setViewPager(ViewPager view) {
        if (mViewPager != view) {
            if (mViewPager != null) mViewPager.removeOnPageChangeListener(mListener);
            mViewPager = view;
            view.addOnPageChangeListener(mListener);
        }
        requestLayout();
        invalidate();
    }

    private int count() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (4 * mRadius);
        setMeasuredDimension(resolveSize(count() * size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float step = 4 * mRadius;
        float x = (getWidth() - count * step) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            boolean current = i == mViewPager.getCurrentItem();
            mPaint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(current ? 0xFF00C4B3 : 0xFFCCCCCC);
            canvas.drawCircle(x + i * step, y, mRadius, mPaint);
        }
    }
}
