/*
 * Binds FirstFragment to its views. The constructor looks up each required id in source and stores
 * the cast view in the fragment's field. For the five clickable views it also keeps a private
 * reference and installs a debounced listener that calls onViewClicked. unbind() reverses all of
 * this and may run only once. Every lookup is required, so a missing id or a wrong view type makes
 * construction fail.
 */
package com.bj.yixuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, which also marks the binding as already cleared.
   */
  private FirstFragment target;

  /**
   * These five references let unbind() remove the click listeners; srl, rv, llSearch and ll have
   * no reference here because they take no clicks.
   */
  private View tvSearchView;

  private View ivMsgView;

  private View etSearchView;

  private View tvMsgView;

  private View llPushView;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one step.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Clickable views are first found as a plain View, so the same object can be cast for the
    // field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // After one click, the listener ignores further clicks until the reset it posts to the main
    // thread runs, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this handler, so it must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'onViewClicked'");
    target.tvMsg = Utils.castView(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    tvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onViewClicked'");
    target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    llPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.tvSearch = null;
    target.ivMsg = null;
    target.etSearch = null;
    target.tvMsg = null;
    target.llPush = null;
    target.llSearch = null;
    target.ll = null;

    // Removing the listeners breaks the path from each view back to the fragment through the
    // anonymous classes.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvMsgView.setOnClickListener(null);
    tvMsgView = null;
    llPushView.setOnClickListener(null);
    llPushView = null;
  }
}
