/*
 * Binds ShopOwnerActivity's title bar, header, avatar and three profile text views, and makes five
 * rows clickable. Every row sends its tap to the same onViewClicked and passes the tapped view, so
 * the activity can tell the rows apart by id. unbind nulls every field and removes each row's
 * listener, in the order the rows were bound.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class ShopOwnerActivity_ViewBinding implements Unbinder {
  private ShopOwnerActivity target;

  /**
   * One reference per clickable row, kept so unbind can detach that row's listener after the
   * matching field on target is nulled.
   */
  private View llVerificateView;

  private View llCustomerManageView;

  private View llMessageView;

  private View llMaterialView;

  private View llActivityView;

  @UiThread
  public ShopOwnerActivity_ViewBinding(ShopOwnerActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOwnerActivity_ViewBinding(final ShopOwnerActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    // The view must be a CircleImageView in the layout, or binding throws with an error naming
    // ivAvatar.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    // Each clickable row goes through the same three steps: find it, cast and store it on target,
    // then attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.llVerificate, "field 'llVerificate' and method 'onViewClicked'");
    target.llVerificate = Utils.castView(view, R.id.llVerificate, "field 'llVerificate'", LinearLayout.class);
    llVerificateView = view;
    // Rapid repeat taps are ignored, and the tapped view is passed on so one handler can serve all
    // five rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the customer row; its view id is what onViewClicked uses to tell it from the
    // others.
    view = Utils.findRequiredView(source, R.id.llCustomerManage, "field 'llCustomerManage' and method 'onViewClicked'");
    target.llCustomerManage = Utils.castView(view, R.id.llCustomerManage, "field 'llCustomerManage'", LinearLayout.class);
    llCustomerManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the message row.
    view = Utils.findRequiredView(source, R.id.llMessage, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the material row.
    view = Utils.findRequiredView(source, R.id.llMaterial, "field 'llMaterial' and method 'onViewClicked'");
    target.llMaterial = Utils.castView(view, R.id.llMaterial, "field 'llMaterial'", LinearLayout.class);
    llMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same steps for the activity row, the last of the five.
    view = Utils.findRequiredView(source, R.id.llActivity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.llActivity, "field 'llActivity'", LinearLayout.class);
    llActivityView = view;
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
    ShopOwnerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.rlHeader = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvInviteCode = null;
    target.llVerificate = null;
    target.llCustomerManage = null;
    target.llMessage = null;
    target.llMaterial = null;
    target.llActivity = null;

    // The saved row references still hold the views after the fields are nulled, so each listener
    // can be removed here and its reference to target dropped.
    llVerificateView.setOnClickListener(null);
    llVerificateView = null;
    llCustomerManageView.setOnClickListener(null);
    llCustomerManageView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llMaterialView.setOnClickListener(null);
    llMaterialView = null;
    llActivityView.setOnClickListener(null);
    llActivityView = null;
  }
}
