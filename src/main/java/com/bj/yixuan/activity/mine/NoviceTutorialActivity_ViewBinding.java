/*
 * Connects NoviceTutorialActivity's tb and lv fields to their views and nulls them on unbind.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class NoviceTutorialActivity_ViewBinding implements Unbinder {
  private NoviceTutorialActivity target;

  @UiThread
  public NoviceTutorialActivity_ViewBinding(NoviceTutorialActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceTutorialActivity_ViewBinding(NoviceTutorialActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceTutorialActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.lv = null;
  }
}
