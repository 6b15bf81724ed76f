/*
 * Connects FourthFragment's six view fields to the views in an inflated layout by resource id, and
 * clears them again on unbind. Each lookup fails if the id is absent or the view has another type,
 * so the layout must hold all six.
 */
package com.bj.yixuan.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FourthFragment_ViewBinding implements Unbinder {
  private FourthFragment target;

  @UiThread
  public FourthFragment_ViewBinding(FourthFragment target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthFragment target = this.target;
    // A second unbind throws instead of passing silently, since target is nulled below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the views once the binding is cleared.
    target.tb = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.magicIndicator4 = null;
    target.viewPager = null;
    target.ll = null;
  }
}
