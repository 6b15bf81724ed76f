/*
 * Binds MyCollectionActivity's view fields by id and routes clicks on the push, download and
 * collection rows to onViewClicked. Those three clickable views are also kept in fields of their
 * own, so unbind can remove their listeners after nulling the activity's fields. Each click passes
 * through a DebouncingOnClickListener, which drops a click that arrives too soon after the
 * previous one.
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

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0901a2;

  private View view7f09018c;

  private View view7f090188;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The plain view is looked up first and then cast, so the same instance gets the field, the
    // saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onViewClicked'");
    target.llPush = Utils.castView(view, R.id.ll_push, "field 'llPush'", LinearLayout.class);
    view7f0901a2 = view;
    // Every listener captures target and forwards the clicked view, so onViewClicked picks the
    // action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onViewClicked'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    view7f09018c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view7f090188 = view;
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
    MyCollectionActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.magicIndicator4 = null;
    target.viewPager = null;
    target.llPush = null;
    target.llDown = null;
    target.llCollection = null;

    // Removing the listeners drops their captured target, so the views no longer keep the activity
    // reachable.
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f09018c.setOnClickListener(null);
    view7f09018c = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
