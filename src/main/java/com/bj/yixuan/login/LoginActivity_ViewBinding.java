/*
 * Connects LoginActivity's three text-view fields to the views in its layout and sends their
 * clicks to onViewClicked through debouncing listeners; unbind reverses both steps. The bound
 * views are kept in fields only so that unbind can remove their listeners.
 */
package com.bj.yixuan.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view7f0902db;
    private View view7f0902d9;
    private View view7f0902c0;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // TextView, so layout mismatches surface at bind time.
        view = Utils.findRequiredView(source, R.id.tvShopowner, "field 'tvShopowner' and method 'onViewClicked'");
        target.tvShopowner = Utils.castView(view, R.id.tvShopowner, "field 'tvShopowner'", TextView.class);
        view7f0902db = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvServiceUser, "field 'tvServiceUser' and method 'onViewClicked'");
        target.tvServiceUser = Utils.castView(view, R.id.tvServiceUser, "field 'tvServiceUser'", TextView.class);
        view7f0902d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGoLogin, "field 'tvGoLogin' and method 'onViewClicked'");
        target.tvGoLogin = Utils.castView(view, R.id.tvGoLogin, "field 'tvGoLogin'", TextView.class);
        view7f0902c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopowner = null;
        target.tvServiceUser = null;
        target.tvGoLogin = null;

        // Removing the listeners drops their references to the activity, so a detached view cannot
        // keep it alive.
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f0902d9.setOnClickListener(null);
        view7f0902d9 = null;
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
    }
}
