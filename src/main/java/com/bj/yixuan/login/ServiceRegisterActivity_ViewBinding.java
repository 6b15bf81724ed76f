/*
 * Copies the views of a ServiceRegisterActivity layout into the activity's fields and routes taps
 * on four of them to the activity's single onViewClicked. These are the code text, the address
 * row, the submit button and the role switch. The constructor fills the fields and attaches the
 * listeners, and unbind undoes both. Because unbind nulls target first, a second call throws. The
 * four tapped views are also kept here, so unbind can still detach their listeners after the
 * activity's fields are cleared.
 */
package com.bj.yixuan.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class ServiceRegisterActivity_ViewBinding implements Unbinder {
  private ServiceRegisterActivity target;

  /**
   * These four fields hold the raw clickable views for unbind, independent of the activity's own
   * fields.
   */
  private View tvValidateView;

  private View llAddressView;

  private View btnSubmitView;

  private View tvSwitchRoleView;

  @UiThread
  public ServiceRegisterActivity_ViewBinding(ServiceRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceRegisterActivity_ViewBinding(final ServiceRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tbService = Utils.findRequiredViewAsType(source, R.id.tb_service, "field 'tbService'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    // The raw view is fetched first because it serves both the typed field and the listener. If
    // the id is missing, the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvValidate, "field 'tvValidate' and method 'onViewClicked'");
    target.tvValidate = Utils.castView(view, R.id.tvValidate, "field 'tvValidate'", TextView.class);
    tvValidateView = view;
    // ButterKnife's debouncing listener ignores a repeat tap until it is re-enabled on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etShopPwd = Utils.findRequiredViewAsType(source, R.id.et_shopPwd, "field 'etShopPwd'", EditText.class);
    target.tvNoPsd = Utils.findRequiredViewAsType(source, R.id.tv_no_psd, "field 'tvNoPsd'", TextView.class);
    target.etShopNumber = Utils.findRequiredViewAsType(source, R.id.etShopNumber, "field 'etShopNumber'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Bound as an ImageView, so the view with this id must be an ImageView or the cast throws.
    target.etChoiceAddress = Utils.findRequiredViewAsType(source, R.id.etChoiceAddress, "field 'etChoiceAddress'", ImageView.class);
    // All four listeners pass the tapped view to the same handler, so the activity has to tell
    // them apart by that view.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSwitchRole, "field 'tvSwitchRole' and method 'onViewClicked'");
    target.tvSwitchRole = Utils.castView(view, R.id.tvSwitchRole, "field 'tvSwitchRole'", TextView.class);
    tvSwitchRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRegisterActivity target = this.target;
    // After the first unbind target is null, so a second call fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbService = null;
    target.etMobile = null;
    target.etValidate = null;
    target.tvValidate = null;
    target.etName = null;
    target.tvMobile = null;
    target.etShopPwd = null;
    target.tvNoPsd = null;
    target.etShopNumber = null;
    target.tvAddress = null;
    target.etChoiceAddress = null;
    target.llAddress = null;
    target.btnSubmit = null;
    target.tvSwitchRole = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity. The saved view fields make this possible after the activity fields are nulled.
    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvSwitchRoleView.setOnClickListener(null);
    tvSwitchRoleView = null;
  }
}
