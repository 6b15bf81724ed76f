/*
 * Lays out a flowing list of tappable text tags. setTextContents rebuilds one styled TextView per
 * string, onMeasure sizes the group by simulating the wrap, and onLayout repeats the same wrap to
 * place each child. Both passes must keep the same spacing and wrap rule, or tags would be placed
 * outside the measured area. Taps go to a single listener that is read at click time, so it can be
 * set before or after the tags are built.
 */
package com.bj.yixuan.view.firstfg;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.yixuan.R;

import java.util.List;

/**
 * Search words as tags laid out left to right, wrapping to a new row when one is full. A tap on a
 * tag hands its text to the ItemClickListener.
 */
public class FlowTextLayout extends ViewGroup {
    /**
     * Gap in pixels, both between tags in a row and between rows.
     */
    private final int mSpace;
    private ItemClickListener mListener;

    public FlowTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    public interface ItemClickListener {
        void onItemClick(String text);
    }

    public void setClickListener(ItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the tags with one per text.
     */
    public void setTextContents(List<String> texts) {
        // Old tags are removed first, so repeated calls replace the tags rather than adding to
        // them.
        removeAllViews();
        for (final String text : texts) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(getResources().getColor(R.color.color333));
            tv.setBackgroundResource(R.drawable.add_gray_bg25);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing.
                    if (mListener != null) {
                        mListener.onItemClick(text);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Rounds dp to pixels, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unbounded width keeps all tags on one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a tag wider than the row alone on its own row, instead of first
            // breaking onto an empty row.
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight + mSpace;
                x = 0;
                rowHeight = 0;
            }
            // x carries a trailing gap after each tag, which widest subtracts again. E.g. with
            // maxWidth 200, a gap of 10 and widths 80, 80, 80, x is 180 after two tags; the third
            // needs 260 > 200, so it wraps, and widest stays 170.
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            widest = Math.max(widest, x - mSpace);
        }
        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize caps the wanted size at an AT_MOST or EXACTLY limit from the parent.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, but in coordinates that include padding and against the
        // actual laid-out width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + mSpace;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
