/*
 * A ScrollView that shows a supplied go-to-top button once the content is scrolled 450 pixels or
 * more and hides it below that. Clicking the button smooth-scrolls back to the top.
 * setScrollListener must be called before any scrolling, because onScrollChanged uses goTopBtn
 * without a null check.
 */
package com.bj.yixuan.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bj.yixuan.R;

/**
 * 回到顶部的ScrollView
 */
public class GoTopScrollView extends ScrollView implements View.OnClickListener {
    private ImageView goTopBtn;
    private int screenHeight;

    public GoTopScrollView(Context context) {
        super(context);
    }

    public void setScrollListener(ImageView goTopBtn) {
        this.goTopBtn = goTopBtn;
        this.goTopBtn.setOnClickListener(this);
    }

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoTopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoTopScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t >= 450) {
            goTopBtn.setVisibility(View.VISIBLE);
        } else {
            goTopBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        // The click is handled only when the button's id is R.id.iv_top; a button with any other
        // id is registered but does nothing.
        switch (view.getId()) {
            case R.id.iv_top://点击返回顶部
                smoothScrollTo(0, 0);
                break;
        }
    }
}
