/*
 * Connects MinePushActivity to its layout. The constructor looks up each required view by id in
 * the given root and stores it in the activity's fields. For ll_down, ll_collection and ll_bottom,
 * it also sets a debouncing click listener that forwards to onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses all of this by clearing
 * the fields and the listeners, and it may be called only once.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MinePushActivity_ViewBinding implements Unbinder {
  private MinePushActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View llDownView;

  private View llCollectionView;

  private View llBottomView;

  @UiThread
  public MinePushActivity_ViewBinding(MinePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePushActivity_ViewBinding(final MinePushActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type; the
    // message names the field.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llPush = Utils.findRequiredViewAsType(source, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    llDownView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after another, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePushActivity target = this.target;
    // The first call sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.magicIndicator4 = null;
    target.viewPager = null;
    target.llPush = null;
    target.llDown = null;
    target.llCollection = null;
    target.llBottom = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    llDownView.setOnClickListener(null);
    llDownView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
  }
}
