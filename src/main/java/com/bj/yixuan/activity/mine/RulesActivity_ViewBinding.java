/*
 * Connects RulesActivity's tb and wb fields to the title bar and web view with ids tb and wb, and
 * nulls them on unbind.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class RulesActivity_ViewBinding implements Unbinder {
  private RulesActivity target;

  @UiThread
  public RulesActivity_ViewBinding(RulesActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesActivity_ViewBinding(RulesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView; the quoted field name goes into
    // that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.wb = null;
  }
}
