/*
 * Binds AddNewBankActivity's title bar, bank spinner, three input fields and submit button. Taps
 * on the submit button go to onViewClicked. unbind nulls the fields and removes that listener.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class AddNewBankActivity_ViewBinding implements Unbinder {
  private AddNewBankActivity target;

  /**
   * Kept apart from target.tvSubmit so unbind can still detach the listener after that field is
   * nulled.
   */
  private View tvSubmitView;

  @UiThread
  public AddNewBankActivity_ViewBinding(AddNewBankActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewBankActivity_ViewBinding(final AddNewBankActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.spBank = Utils.findRequiredViewAsType(source, R.id.sp_bank, "field 'spBank'", Spinner.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // Found once and used for both the field and the listener; the message names both in case the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Rapid repeat taps are ignored, so a quick double tap does not send two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewBankActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.spBank = null;
    target.etCard = null;
    target.etName = null;
    target.etMobile = null;
    target.tvSubmit = null;

    // Detaching the listener drops the reference its inner class holds to target.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
