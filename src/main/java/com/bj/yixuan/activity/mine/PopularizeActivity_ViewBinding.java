/*
 * Binds the title bar, the two tab labels and the fragment container of a PopularizeActivity, and
 * wires taps on both labels to its onViewClicked through debounced listeners.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  private View clickedTvOfficial;

  private View clickedTvEntity;

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularizeActivity_ViewBinding(final PopularizeActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    // If tv_official is missing or is not a TextView, binding throws IllegalStateException quoting
    // this description.
    view = Utils.findRequiredView(source, R.id.tv_official, "field 'tvOfficial' and method 'onViewClicked'");
    target.tvOfficial = Utils.castView(view, R.id.tv_official, "field 'tvOfficial'", TextView.class);
    clickedTvOfficial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_entity, "field 'tvEntity' and method 'onViewClicked'");
    target.tvEntity = Utils.castView(view, R.id.tv_entity, "field 'tvEntity'", TextView.class);
    clickedTvEntity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of acting on a released activity.
    PopularizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvOfficial = null;
    target.tvEntity = null;
    target.fl = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    clickedTvOfficial.setOnClickListener(null);
    clickedTvOfficial = null;
    clickedTvEntity.setOnClickListener(null);
    clickedTvEntity = null;
  }
}
