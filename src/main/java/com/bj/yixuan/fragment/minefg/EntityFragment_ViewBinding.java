/*
 * Binds EntityFragment's rv and srl fields to views in the inflated layout and clears them again
 * on unbind.
 */
package com.bj.yixuan.fragment.minefg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EntityFragment_ViewBinding implements Unbinder {
  private EntityFragment target;

  @UiThread
  public EntityFragment_ViewBinding(EntityFragment target, View source) {
    this.target = target;

    // Throws if the view with that id is missing or is not of the given type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntityFragment target = this.target;
    // A second unbind is an error, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
