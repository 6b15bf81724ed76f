/*
 * Looks up each view field of MyCoinActivity by id and assigns it. unbind later nulls those fields
 * again. Every lookup is required, so a missing view or one of the wrong type stops binding with
 * an exception.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCoinActivity_ViewBinding implements Unbinder {
  private MyCoinActivity target;

  @UiThread
  public MyCoinActivity_ViewBinding(MyCoinActivity target) {
    // With no source view given, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinActivity_ViewBinding(MyCoinActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is missing or the view
    // type does not match.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinActivity target = this.target;
    // A second unbind fails, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so unbind runs its work at most once.
    this.target = null;

    target.tb = null;
    target.llHeader = null;
    target.rv = null;
    target.tv = null;
    target.tvCoin = null;
    target.tvNull = null;
    target.srl = null;
  }
}
