/*
 * Binds ModifyMobileActivity's view fields and routes clicks on tvBtn and tv_countDown to
 * onViewClicked. unbind clears the fields and detaches both listeners.
 */
package com.bj.yixuan.activity.mine;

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

public class ModifyMobileActivity_ViewBinding implements Unbinder {
  private ModifyMobileActivity target;

  /**
   * These views are kept so that unbind can remove the click listeners it set.
   */
  private View tvBtnView;

  private View tvCountDownView;

  @UiThread
  public ModifyMobileActivity_ViewBinding(ModifyMobileActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMobileActivity_ViewBinding(final ModifyMobileActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    target.etValidate = Utils.findRequiredViewAsType(source, R.id.etValidate, "field 'etValidate'", EditText.class);
    // findRequiredView followed by castView gives the same missing-id and wrong-type errors as
    // findRequiredViewAsType, with a message that also names the click method.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tvCountDown' and method 'onViewClicked'");
    target.tvCountDown = Utils.castView(view, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
    tvCountDownView = view;
    // Both listeners pass the clicked view itself, and onViewClicked uses its id to choose the
    // branch.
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
    ModifyMobileActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etNumber = null;
    target.etValidate = null;
    target.tvBtn = null;
    target.tvCountDown = null;

    // Detaching the listeners stops later clicks from reaching a target whose fields are now null.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvCountDownView.setOnClickListener(null);
    tvCountDownView = null;
  }
}
