/*
 * Fills NullActivity's title bar and text view fields from its layout and nulls them on unbind; no
 * click handling is wired.
 */
package com.bj.yixuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class NullActivity_ViewBinding implements Unbinder {
  private NullActivity target;

  @UiThread
  public NullActivity_ViewBinding(NullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NullActivity_ViewBinding(NullActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    // Throws an exception naming 'tv' if R.id.tv is missing or is not a TextView.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any later unbind call throws.
    this.target = null;

    target.tb = null;
    target.tv = null;
  }
}
