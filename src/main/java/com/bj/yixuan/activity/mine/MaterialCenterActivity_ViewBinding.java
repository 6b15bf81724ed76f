/*
 * Binds the views of MaterialCenterActivity by id and wires its four bottom buttons to
 * onViewClicked, then clears them all in unbind. The one-argument constructor searches the
 * window's decor view, so setContentView must already have run. Each required lookup fails if its
 * id is missing or has the wrong type. Every clickable view is kept in a field so that unbind can
 * detach its listener.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.view.mine.BjIndicator;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialCenterActivity_ViewBinding implements Unbinder {
  private MaterialCenterActivity target;

  /**
   * Each clickable view is held only so that unbind can remove its listener.
   */
  private View minePushClick;

  private View llCollectionClick;

  private View llPushClick;

  private View llDownClick;

  @UiThread
  public MaterialCenterActivity_ViewBinding(MaterialCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCenterActivity_ViewBinding(final MaterialCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", BjIndicator.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    llDownClick = view;
    // The debounced listener forwards to the shared handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onViewClicked'");
    target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    llPushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_push, "field 'minePush' and method 'onViewClicked'");
    target.minePush = Utils.castView(view, R.id.mine_push, "field 'minePush'", LinearLayout.class);
    minePushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialCenterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.indicator = null;
    target.rvType = null;
    target.rvContent = null;
    target.srl = null;
    target.llDown = null;
    target.llCollection = null;
    target.llPush = null;
    target.minePush = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    llDownClick.setOnClickListener(null);
    llDownClick = null;
    llCollectionClick.setOnClickListener(null);
    llCollectionClick = null;
    llPushClick.setOnClickListener(null);
    llPushClick = null;
    minePushClick.setOnClickListener(null);
    minePushClick = null;
  }
}
