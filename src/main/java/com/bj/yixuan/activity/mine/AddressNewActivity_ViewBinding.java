/*
 * Fills AddressNewActivity's six view fields with the views found by id under a root view, and
 * sets them back to null when unbind is called.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class AddressNewActivity_ViewBinding implements Unbinder {
  private AddressNewActivity target;

  @UiThread
  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressNewActivity_ViewBinding(AddressNewActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name is the text used in
    // the error when it does not.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etMane = Utils.findRequiredViewAsType(source, R.id.et_mane, "field 'etMane'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressNewActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etMane = null;
    target.etMobile = null;
    target.tvChoose = null;
    target.etAddress = null;
    target.tvAdd = null;
  }
}
