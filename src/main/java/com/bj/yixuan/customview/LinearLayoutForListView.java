/*
 * Call setAdapter, optionally setListener, and then bindLinearLayout. Binding reads the adapter's
 * current data each time, so it must be called again after that data changes.
 */
package com.bj.yixuan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 用竖直LinearLayout代替ListView，按adapter一次性生成全部条目，
 * 以便嵌套在ScrollView中时能完整显示所有数据。
 */


public class LinearLayoutForListView extends LinearLayout {
    private BaseAdapter adapter;
    private View.OnClickListener onClickListener = null;

    public LinearLayoutForListView(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);

    }

    public LinearLayoutForListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Rebuilds the list from scratch: it removes all children, then asks the adapter for every
     * position with no recycled view and no parent, giving each row full width, wrapped height and
     * a 5 pixel top margin. The same listener is set on every row, so the listener has to tell
     * rows apart by the clicked view. Calling this before setAdapter throws NullPointerException.
     */
    public void bindLinearLayout() {
        int count = adapter.getCount();
        this.removeAllViews();
        View v;
        for (int i = 0; i < count; i++) {
            v = adapter.getView(i, null, null);
            if (onClickListener != null) {
                v.setOnClickListener(onClickListener);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = 5;
            v.setLayoutParams(params);
            this.addView(v, i);
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;

    }

    /**
     * Existing rows keep the old listener until bindLinearLayout runs again.
     */
    public void setListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


}
