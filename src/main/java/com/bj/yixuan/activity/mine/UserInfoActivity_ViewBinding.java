/*
 * Connects UserInfoActivity's fields to the views of its layout and sends clicks on six of those
 * views to the activity's onViewClicked. The constructor looks up each view by id under one root
 * view and stores it in the matching activity field. For each clickable view it also keeps the
 * view here, so unbind can still detach its listener. unbind may run only once; afterwards every
 * bound field of the activity is null, and later use of any of them fails.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners after the activity's
   * fields have been nulled.
   */
  private View ivAvatarView;

  private View tvAgeView;

  private View tvHeightView;

  private View tvWeightView;

  private View tvBirthDayView;

  private View tvAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every lookup fails.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing
    // under source, and a view of the wrong class fails too. The layout and these ids must
    // therefore change together.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    // Found and cast in two steps so that the same View can fill the field and also be kept in
    // ivAvatarView for unbind.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // it. A repeat click that arrives before the debounce resets is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.llAvatar, "field 'llAvatar'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.ivName, "field 'ivName'", ImageView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.ivAge, "field 'ivAge'", ImageView.class);
    // Layout id tv_age maps to field tvAge; onViewClicked can tell the six clickable views apart
    // only by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llGender = Utils.findRequiredViewAsType(source, R.id.llGender, "field 'llGender'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHeight, "field 'tvHeight' and method 'onViewClicked'");
    target.tvHeight = Utils.castView(view, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    tvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvWeight, "field 'tvWeight' and method 'onViewClicked'");
    target.tvWeight = Utils.castView(view, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    tvWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llWeight = Utils.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay' and method 'onViewClicked'");
    target.tvBirthDay = Utils.castView(view, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    tvBirthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second call finds target null and throws, because this.target is cleared before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; activity code that touches
    // one of them after unbind gets a NullPointerException.
    target.tb = null;
    target.ivAvatar = null;
    target.llAvatar = null;
    target.etName = null;
    target.ivName = null;
    target.llName = null;
    target.ivAge = null;
    target.tvAge = null;
    target.llAge = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rg = null;
    target.llGender = null;
    target.tvHeight = null;
    target.llHeight = null;
    target.tvWeight = null;
    target.llWeight = null;
    target.tvBirthDay = null;
    target.llBirthday = null;
    target.tvAddress = null;
    target.llAddress = null;

    // Removing each listener ends the reference from view to activity that the anonymous listener
    // held; the stored view is then dropped too.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvHeightView.setOnClickListener(null);
    tvHeightView = null;
    tvWeightView.setOnClickListener(null);
    tvWeightView = null;
    tvBirthDayView.setOnClickListener(null);
    tvBirthDayView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
