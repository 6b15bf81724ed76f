/*
 * Binds the six view fields of ModifyMessageActivity by resource id and clears them again on
 * unbind.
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

public class ModifyMessageActivity_ViewBinding implements Unbinder {
  private ModifyMessageActivity target;

  @UiThread
  public ModifyMessageActivity_ViewBinding(ModifyMessageActivity target) {
    // Searches the window's decor view, so it only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMessageActivity_ViewBinding(ModifyMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etOldMobile = Utils.findRequiredViewAsType(source, R.id.et_old_mobile, "field 'etOldMobile'", EditText.class);
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
    target.etCountDown = Utils.findRequiredViewAsType(source, R.id.et_countDown, "field 'etCountDown'", EditText.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMessageActivity target = this.target;
    // Unbinding is one-shot: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its view hierarchy after unbind.
    target.tb = null;
    target.etOldMobile = null;
    target.etNewMobile = null;
    target.etCountDown = null;
    target.tvComplete = null;
    target.tvCountDown = null;
  }
}
