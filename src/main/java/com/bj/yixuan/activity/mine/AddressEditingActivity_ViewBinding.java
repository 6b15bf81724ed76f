/*
 * Fills AddressEditingActivity's six view fields with the views found by id under a root view, and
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

public class AddressEditingActivity_ViewBinding implements Unbinder {
  private AddressEditingActivity target;

  @UiThread
  public AddressEditingActivity_ViewBinding(AddressEditingActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditingActivity_ViewBinding(AddressEditingActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name is the text used in
    // the error when it does not.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etDetailed = Utils.findRequiredViewAsType(source, R.id.et_detailed, "field 'etDetailed'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditingActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etName = null;
    target.etPhone = null;
    target.tvAddress = null;
    target.etDetailed = null;
    target.tvSave = null;
  }
}
