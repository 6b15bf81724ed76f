/*
 * Fills MineBankActivity's four view fields by looking each id up under a source view, which
 * defaults to the window's decor view, and clears them again on unbind. A second unbind throws,
 * since the first one has already set target to null.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.hjq.bar.TitleBar;

public class MineBankActivity_ViewBinding implements Unbinder {
  private MineBankActivity target;

  @UiThread
  public MineBankActivity_ViewBinding(MineBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBankActivity_ViewBinding(MineBankActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or is of
    // another type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.lvBank = Utils.findRequiredViewAsType(source, R.id.lv_bank, "field 'lvBank'", LinearLayoutForListView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    target.llNewBank = Utils.findRequiredViewAsType(source, R.id.llNewBank, "field 'llNewBank'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBankActivity target = this.target;
    // Guards against clearing twice; the check works because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.lvBank = null;
    target.tvAdd = null;
    target.llNewBank = null;
  }
}
