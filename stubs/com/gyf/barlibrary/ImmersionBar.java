// Stand-in for ImmersionBar (com.gyf.barlibrary): init() gives the window's status bar the colour and font shade set.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;

public class ImmersionBar {
    private Activity mActivity;
    private Integer mColor;
    private boolean mDarkFont;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar barColor(int colorRes) {
        mColor = mActivity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar barColor(String colorHex) {
        mColor = Color.parseColor(colorHex);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public void init() {
        if (mActivity == null) return;
        Window window = mActivity.getWindow();
        // Only the status bar takes the colour here, while ImmersionBar's barColor also colours
        // the navigation bar.
        if (mColor != null) window.setStatusBarColor(mColor);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void destroy() {
        mActivity = null;
    }
}
