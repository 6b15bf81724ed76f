/*
 * Adds nothing to LinearLayoutManager; its one constructor passes context, orientation and
 * reverseLayout straight to the parent.
 */
package com.bj.yixuan.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The lists' layout manager.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
