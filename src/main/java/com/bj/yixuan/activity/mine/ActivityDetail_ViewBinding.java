/*
 * Binds ActivityDetail's title bar, three text views, web view and join button, and routes taps on
 * the join button to onViewClicked. unbind nulls every field and detaches that click listener.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class ActivityDetail_ViewBinding implements Unbinder {
  private ActivityDetail target;

  /**
   * Kept apart from target.tvJoin so unbind can still reach the view after that field is nulled.
   */
  private View tvJoinView;

  @UiThread
  public ActivityDetail_ViewBinding(ActivityDetail target) {
    // The decor view is the search root, so this needs the activity's content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetail_ViewBinding(final ActivityDetail target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // The view is looked up once and used for both the field and the click listener; the message
    // names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetail target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvRead = null;
    target.wv = null;
    target.tvJoin = null;

    // Detaching the listener drops the reference its inner class holds to target.
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
