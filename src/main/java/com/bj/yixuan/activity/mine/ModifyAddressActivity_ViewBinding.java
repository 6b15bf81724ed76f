/*
 * Finds the title bar, the address list and the add-address text by id in the activity's window or
 * in a given root, and stores them in ModifyAddressActivity's fields. unbind sets them back to
 * null and throws if it is called a second time.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class ModifyAddressActivity_ViewBinding implements Unbinder {
  private ModifyAddressActivity target;

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddressActivity_ViewBinding(ModifyAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has an unexpected type, and the message names
    // the field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lvAddress, "field 'lvAddress'", ListView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.lvAddress = null;
    target.tvAddress = null;
  }
}
