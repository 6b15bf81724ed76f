/*
 * Fills a HeadquartersMessageActivity's title bar, list and refresh-layout fields with views found
 * by id, and nulls them on unbind, which may run only once. When no root is given, lookups start
 * at the activity window's decor view.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadquartersMessageActivity_ViewBinding implements Unbinder {
    private HeadquartersMessageActivity target;


    @UiThread
    public HeadquartersMessageActivity_ViewBinding(HeadquartersMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadquartersMessageActivity_ViewBinding(HeadquartersMessageActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if its id is missing or its view is of
        // another type.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HeadquartersMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeat unbind throw.
        this.target = null;

        target.tb = null;
        target.rv = null;
        target.srl = null;
    }
}
