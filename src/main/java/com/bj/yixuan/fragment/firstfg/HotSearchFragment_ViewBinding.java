/*
 * Binds the single FlowTextLayout of HotSearchFragment from a root view and clears it again on
 * unbind.
 */
package com.bj.yixuan.fragment.firstfg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.view.firstfg.FlowTextLayout;

public class HotSearchFragment_ViewBinding implements Unbinder {
  private HotSearchFragment target;

  @UiThread
  public HotSearchFragment_ViewBinding(HotSearchFragment target, View source) {
    this.target = target;

    // Throws if source has no ftl_text view or if that view is not a FlowTextLayout.
    target.ftlText = Utils.findRequiredViewAsType(source, R.id.ftl_text, "field 'ftlText'", FlowTextLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchFragment target = this.target;
    // unbind may run only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ftlText = null;
  }
}
