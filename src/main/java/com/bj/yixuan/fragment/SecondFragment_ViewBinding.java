/*
 * Binds the title bar, list and refresh layout of a SecondFragment from a given root view and
 * clears them again on unbind. unbind may run only once; after it the fragment's three view fields
 * are null.
 */
package com.bj.yixuan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  @UiThread
  public SecondFragment_ViewBinding(SecondFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout passed
    // as source must contain all three ids with these types.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
    target.srl = null;
  }
}
