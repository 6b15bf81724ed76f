/*
 * Looks up each of SearchActivity's bound views by id in the given root and assigns them to its
 * fields. Clicks on the search, cancel and clean-history views are routed to onViewClicked. unbind
 * clears the fields and the listeners again.
 */
package com.bj.yixuan.activity.firstfg;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.view.firstfg.FlowTextLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener set on it.
   */
  private View view7f090362;

  private View view7f0902ff;

  private View view7f09007b;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method when the layout lacks this id, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090362 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after another, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ftlText = Utils.findRequiredViewAsType(source, R.id.ftl_text, "field 'ftlText'", FlowTextLayout.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clean_history, "field 'cleanHistory' and method 'onViewClicked'");
    target.cleanHistory = Utils.castView(view, R.id.clean_history, "field 'cleanHistory'", TextView.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.ftlHistory = Utils.findRequiredViewAsType(source, R.id.ftl_history, "field 'ftlHistory'", FlowTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of doing nothing; clearing target first marks this binding as
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvCancel = null;
    target.llSearch = null;
    target.flSearch = null;
    target.etSearch = null;
    target.ftlText = null;
    target.llHot = null;
    target.cleanHistory = null;
    target.llHistory = null;
    target.ftlHistory = null;

    // Removing the listeners stops the views from holding this binding and, through it, the
    // activity.
    view7f090362.setOnClickListener(null);
    view7f090362 = null;
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
