/*
 * Binds ContactUsActivity's fourteen view fields to its layout and sends clicks on the tv_copy_wx,
 * tv_copy_phone and tv_go views to its onViewClicked. Lookups happen once, in the constructor, and
 * fail loudly on a missing id. unbind clears the fields and the three click listeners, and throws
 * if run a second time.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import pl.droidsonroids.gif.GifImageView;

public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity field tvCopyWx has been
   * nulled.
   */
  private View tvCopyWxView;

  private View tvCopyPhoneView;

  private View tvGoView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Searches the whole window, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    // The MapView is only looked up here; this binding makes none of its lifecycle calls.
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", MapView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    // The message string names the field and the method, so a missing tv_copy_wx id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_copy_wx, "field 'tvCopyWx' and method 'onViewClicked'");
    target.tvCopyWx = Utils.castView(view, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
    tvCopyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_phone, "field 'tvCopyPhone' and method 'onViewClicked'");
    target.tvCopyPhone = Utils.castView(view, R.id.tv_copy_phone, "field 'tvCopyPhone'", TextView.class);
    tvCopyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAm = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'tvAm'", TextView.class);
    target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Third clickable view; all three share onViewClicked, which must branch on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so any view class at rl_view fits; only View methods are available
    // through rlView.
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", View.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsActivity target = this.target;
    // Fails on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.llTime = null;
    target.llWx = null;
    target.mv = null;
    target.tvWx = null;
    target.tvCopyWx = null;
    target.tvPhone = null;
    target.tvCopyPhone = null;
    target.tvAm = null;
    target.tvPm = null;
    target.tvAddress = null;
    target.tvGo = null;
    target.rlView = null;
    target.ivGif = null;

    // Listeners are removed after the fields; each anonymous listener holds target, so one left
    // attached would keep the activity reachable from its view.
    tvCopyWxView.setOnClickListener(null);
    tvCopyWxView = null;
    tvCopyPhoneView.setOnClickListener(null);
    tvCopyPhoneView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
