/*
 * Binds the search screen's six views into the activity's fields and clears them again on unbind.
 * Each lookup throws IllegalStateException naming the field if its id is missing or the view has
 * another type, so the layout must be set before construction. No click listeners are attached
 * here, so unbind only has fields to null. A second unbind throws because target is cleared first.
 */
package com.bj.yixuan.activity.Thirdfg;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThirdSearchActivity_ViewBinding implements Unbinder {
  private ThirdSearchActivity target;

  @UiThread
  public ThirdSearchActivity_ViewBinding(ThirdSearchActivity target) {
    // Using the decor view makes the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdSearchActivity_ViewBinding(ThirdSearchActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.rvSearch = null;
    target.llEmpty = null;
    target.tb = null;
    target.srl = null;
  }
}
