/*
 * Looks up four views in a fragment's inflated layout by resource id, casts each to its widget
 * type and stores it in the matching field of the target fragment; unbind later sets those same
 * fields back to null.
 */
package com.bj.yixuan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ThirdFragment_ViewBinding implements Unbinder {
  private ThirdFragment target;

  @UiThread
  public ThirdFragment_ViewBinding(ThirdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is not found in source, and the quoted field name is
    // used in that failure message.
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator4 = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
