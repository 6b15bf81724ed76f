/*
 * Connects FiveFragment to its inflated view. The constructor looks up every required id in source
 * and fills the fragment's llHeader, ivAvatar, tvName and tvMobile fields. It also attaches a
 * debounced click listener to each of the twelve entries, and each listener calls onViewClicked.
 * unbind() clears the four fields, removes every listener and throws if called twice. A missing or
 * mistyped id makes the constructor fail.
 */
package com.bj.yixuan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class FiveFragment_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and its null test turns a second call into an
   * IllegalStateException.
   */
  private FiveFragment target;

  /**
   * Each of the twelve click targets gets a private reference so unbind() can remove its listener.
   * For the eleven text entries, which have no fragment field, this reference is the only handle.
   */
  private View llHeaderView;

  private View tvCoinView;

  private View tvCollectionView;

  private View tvAddressView;

  private View tvBankView;

  private View tvPopularizeView;

  private View tvRulesView;

  private View tvShopOwnerView;

  private View tvMaterialView;

  private View tvHelpView;

  private View tvAccountView;

  private View tvSettingsView;

  @UiThread
  public FiveFragment_ViewBinding(final FiveFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    // After one click, further clicks are ignored until the reset posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and typed in one call and are kept only in the
    // fragment.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // There is no castView here: tv_coin has no field, so the plain View is enough for the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_coin, "method 'onViewClicked'");
    tvCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same onViewClicked, which switches on the clicked view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "method 'onViewClicked'");
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onViewClicked'");
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "method 'onViewClicked'");
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popularize, "method 'onViewClicked'");
    tvPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "method 'onViewClicked'");
    tvRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_owner, "method 'onViewClicked'");
    tvShopOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material, "method 'onViewClicked'");
    tvMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings, "method 'onViewClicked'");
    tvSettingsView = view;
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
    FiveFragment target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else, so any later unbind() call hits the check above.
    this.target = null;

    // Only the four bound fields are nulled on the fragment, because the text entries were never
    // stored there.
    target.llHeader = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobile = null;

    // Removing the listeners breaks the chain from each view back to the fragment through the
    // anonymous classes, and nulling the references releases the views.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    tvCoinView.setOnClickListener(null);
    tvCoinView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvPopularizeView.setOnClickListener(null);
    tvPopularizeView = null;
    tvRulesView.setOnClickListener(null);
    tvRulesView = null;
    tvShopOwnerView.setOnClickListener(null);
    tvShopOwnerView = null;
    tvMaterialView.setOnClickListener(null);
    tvMaterialView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
    tvSettingsView.setOnClickListener(null);
    tvSettingsView = null;
  }
}
