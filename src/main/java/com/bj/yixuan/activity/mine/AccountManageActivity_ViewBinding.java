/*
 * Binds AccountManageActivity's title bar, phone row and phone text, and sends debounced taps on
 * the row to onViewClicked. unbind nulls the fields, detaches the listener and throws if called
 * twice.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class AccountManageActivity_ViewBinding implements Unbinder {
  private AccountManageActivity target;

  /**
   * A reference to the row, kept so unbind can remove its listener after the activity fields are
   * nulled.
   */
  private View llMobileView;

  @UiThread
  public AccountManageActivity_ViewBinding(AccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManageActivity_ViewBinding(final AccountManageActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout and names the field if it is
    // not.
    target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    llMobileView = view;
    // Debouncing drops a tap that follows too closely after another, so a double tap opens the
    // next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.llMobile = null;
    target.tvMobile = null;

    // Detaching the listener stops the row from keeping a callback that refers to the activity.
    llMobileView.setOnClickListener(null);
    llMobileView = null;
  }
}
