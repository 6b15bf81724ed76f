/*
 * Connects the activity's annotated view fields to its layout: the constructor finds five views by
 * id under the given root and assigns them to the target, and unbind sets the same fields back to
 * null. The one-argument constructor uses the window's decor view as the root, so the content view
 * must be set first, as onCreate does before ButterKnife.bind. unbind may run once; target being
 * null marks the bindings as cleared.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntoEnterpriseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  private IntoEnterpriseActivity target;

  @UiThread
  public IntoEnterpriseActivity_ViewBinding(IntoEnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntoEnterpriseActivity_ViewBinding(IntoEnterpriseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // root or the view has the wrong type, so a layout change fails at bind time rather than
    // later.
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivFonts = Utils.findRequiredViewAsType(source, R.id.iv_fonts, "field 'ivFonts'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntoEnterpriseActivity target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator4 = null;
    target.viewPager = null;
    target.ivBack = null;
    target.tvType = null;
    target.ivFonts = null;
  }
}
