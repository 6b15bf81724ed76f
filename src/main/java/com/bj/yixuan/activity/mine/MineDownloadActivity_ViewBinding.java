/*
 * Fills MineDownloadActivity's seven view fields from a source view, the window's decor view by
 * default, and routes clicks on the three tab rows to onViewClicked. The clicked views are also
 * kept here so unbind can remove their listeners before it nulls the activity fields and its own
 * references. A second unbind throws because target is already null.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDownloadActivity_ViewBinding implements Unbinder {
  private MineDownloadActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View llPushView;

  private View llDownView;

  private View llCollectionView;

  @UiThread
  public MineDownloadActivity_ViewBinding(MineDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDownloadActivity_ViewBinding(final MineDownloadActivity target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    View view;
    // The lookup and the cast are separate steps, so one view object can be stored in the field,
    // kept in llPushView and given the listener. The description names both the field and the
    // method in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onViewClicked'");
    target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    llPushView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once. The same listener type is used for all three rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    llDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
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
    MineDownloadActivity target = this.target;
    // target is nulled below before the fields, so a repeated call fails here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rv = null;
    target.srl = null;
    target.tvNull = null;
    target.llPush = null;
    target.llDown = null;
    target.llCollection = null;

    // The listeners are anonymous classes that capture the activity, so removing them stops the
    // views from keeping it reachable after unbind.
    llPushView.setOnClickListener(null);
    llPushView = null;
    llDownView.setOnClickListener(null);
    llDownView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
