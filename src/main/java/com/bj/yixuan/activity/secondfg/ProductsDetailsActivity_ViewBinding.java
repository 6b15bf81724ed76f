/*
 * Finds each view that ProductsDetailsActivity uses inside a root view, assigns it to the
 * activity's field, and sends clicks on the back, collection, fonts and music icons to the
 * activity's one onViewClicked handler. The four clickable views are also kept in fields here so
 * that unbind can remove their listeners after it has cleared the activity's fields. unbind may
 * run only once per binding.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.GoTopScrollView;

public class ProductsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private ProductsDetailsActivity target;

  /**
   * The clickable views are kept here as well as in the activity because unbind nulls the
   * activity's fields before it removes these listeners.
   */
  private View ivBackView;
  private View ivCollectionView;
  private View ivFontsView;
  private View ivMusicView;

  @UiThread
  public ProductsDetailsActivity_ViewBinding(ProductsDetailsActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsDetailsActivity_ViewBinding(final ProductsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All four icons share onViewClicked, so the handler has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fonts, "field 'ivFonts' and method 'onViewClicked'");
    target.ivFonts = Utils.castView(view, R.id.iv_fonts, "field 'ivFonts'", ImageView.class);
    ivFontsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click handler are found and cast in one step.
    target.tvCnTitle = Utils.findRequiredViewAsType(source, R.id.tv_cn_title, "field 'tvCnTitle'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llTb = Utils.findRequiredViewAsType(source, R.id.ll_tb, "field 'llTb'", LinearLayout.class);
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsDetailsActivity target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCollection = null;
    target.ivFonts = null;
    target.tvCnTitle = null;
    target.tvEnglish = null;
    target.tvTitle = null;
    target.ivMusic = null;
    target.wv = null;
    target.tvType = null;
    target.llTb = null;
    target.gtSl = null;
    target.ivTop = null;

    // Clearing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivFontsView.setOnClickListener(null);
    ivFontsView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
  }
}
