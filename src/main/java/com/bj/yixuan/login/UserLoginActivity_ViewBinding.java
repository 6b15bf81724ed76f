/*
 * Fills the login activity's five view fields from a root view and sends taps on the code text and
 * the login button to onViewClicked, which tells them apart by id. unbind clears the fields,
 * detaches both listeners and can run only once.
 */
package com.bj.yixuan.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  /**
   * The two tapped views are kept so unbind can reach them after the activity's fields are nulled.
   */
  private View tvValidateView;

  private View btnLoginView;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // The decor view is the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.et_validate, "field 'etValidate'", EditText.class);
    // One lookup serves both the typed field and the listener. A missing id or a wrong type
    // throws, naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tvValidate, "field 'tvValidate' and method 'onViewClicked'");
    target.tvValidate = Utils.castView(view, R.id.tvValidate, "field 'tvValidate'", TextView.class);
    tvValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etMobile = null;
    target.etValidate = null;
    target.tvValidate = null;
    target.btnLogin = null;

    // Each listener captures target, so detaching them stops the views from holding the activity.
    tvValidateView.setOnClickListener(null);
    tvValidateView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
