/*
 * Links SettingsActivity's view fields to its layout and routes clicks to onViewClicked. The
 * constructor looks up each required view in source and casts it to the field's type. The six
 * clickable views are also kept in private fields and given a DebouncingOnClickListener. unbind
 * reverses this: it clears the target's view fields, detaches and drops each stored listener, and
 * may run only once. Binding must happen before any code reads the activity's view fields.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private SettingsActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296929;

  private View view2131296975;

  private View view2131296989;

  private View view2131297084;

  private View view2131296596;

  private View view2131296688;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or of another type, and the quoted field
    // name appears in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.cbWifi = Utils.findRequiredViewAsType(source, R.id.cbWifi, "field 'cbWifi'", CheckBox.class);
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tvTextSize, "field 'tvTextSize'", TextView.class);
    // Clickable views are first found as plain Views and then cast, so the same reference can both
    // fill the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tvBig, "field 'tvBig' and method 'onViewClicked'");
    target.tvBig = Utils.castView(view, R.id.tvBig, "field 'tvBig'", TextView.class);
    view2131296929 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // debounced, so rapid taps do not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNormal, "field 'tvNormal' and method 'onViewClicked'");
    target.tvNormal = Utils.castView(view, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSmall, "field 'tvSmall' and method 'onViewClicked'");
    target.tvSmall = Utils.castView(view, R.id.tvSmall, "field 'tvSmall'", TextView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlFontSize = Utils.findRequiredViewAsType(source, R.id.rl_font_size, "field 'rlFontSize'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", LinearLayout.class);
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
    target.ivNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
    target.ivSmall = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'ivSmall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view2131296688 = view;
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
    SettingsActivity target = this.target;
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.cbWifi = null;
    target.tvTextSize = null;
    target.tvBig = null;
    target.tvNormal = null;
    target.tvSmall = null;
    target.rlFontSize = null;
    target.tvVersion = null;
    target.tvLogout = null;
    target.llAbout = null;
    target.ivBig = null;
    target.ivNormal = null;
    target.ivSmall = null;
    target.llVersion = null;

    // Clearing the listeners removes the views' references to the anonymous classes that capture
    // the activity.
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
  }
}
