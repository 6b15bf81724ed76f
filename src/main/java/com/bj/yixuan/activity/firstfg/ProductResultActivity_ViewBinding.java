/*
 * Looks up the four views of ProductResultActivity by id, assigns them to its fields, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is missing or has another class,
 * and the quoted description names the field in that error.
 */
package com.bj.yixuan.activity.firstfg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductResultActivity_ViewBinding implements Unbinder {
  private ProductResultActivity target;

  @UiThread
  public ProductResultActivity_ViewBinding(ProductResultActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductResultActivity_ViewBinding(ProductResultActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.srl = null;
    target.tvText = null;
    target.rl = null;
  }
}
