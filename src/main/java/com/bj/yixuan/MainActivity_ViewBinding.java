/*
 * ButterKnife view binding for MainActivity. The constructor finds a frame container, a bottom bar
 * and five bottom tabs, each an image, a text and a clickable LinearLayout, in the given root
 * view; it stores them in the activity's fields and sends clicks on all five tab layouts to the
 * activity's onViewClicked. It keeps the five clickable views so unbind can detach their
 * listeners. Every lookup is required, so binding must follow layout inflation, and unbind may run
 * only once, after which the activity's bound fields are null.
 */
package com.bj.yixuan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a later unbind call sees the null and throws.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listeners; they are the same view objects stored in
   * the activity's llBottom* fields.
   */
  private View homePageView;
  private View secondPageView;
  private View thirdPageView;
  private View fourPageView;
  private View classPageView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, for
    // example by setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so a layout change fails at bind time rather than
    // later.
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.imgHomePage = Utils.findRequiredViewAsType(source, R.id.img_HomePage, "field 'imgHomePage'", ImageView.class);
    target.tvHomePage = Utils.findRequiredViewAsType(source, R.id.tv_HomePage, "field 'tvHomePage'", TextView.class);
    // Fetched untyped first so the same view can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom_HomePage, "field 'llBottomHomePage' and method 'onViewClicked'");
    target.llBottomHomePage = Utils.castView(view, R.id.ll_bottom_HomePage, "field 'llBottomHomePage'", LinearLayout.class);
    homePageView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, and passes the clicked view on so a single activity method
    // can serve all five tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSecondPage = Utils.findRequiredViewAsType(source, R.id.img_SecondPage, "field 'imgSecondPage'", ImageView.class);
    target.tvSecondPage = Utils.findRequiredViewAsType(source, R.id.tv_SecondPage, "field 'tvSecondPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_SecondPage, "field 'llBottomSecondPage' and method 'onViewClicked'");
    target.llBottomSecondPage = Utils.castView(view, R.id.ll_bottom_SecondPage, "field 'llBottomSecondPage'", LinearLayout.class);
    secondPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgThirdPage = Utils.findRequiredViewAsType(source, R.id.img_thirdPage, "field 'imgThirdPage'", ImageView.class);
    target.tvThirdPage = Utils.findRequiredViewAsType(source, R.id.tv_thirdPage, "field 'tvThirdPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_thirdPage, "field 'llBottomThirdPage' and method 'onViewClicked'");
    target.llBottomThirdPage = Utils.castView(view, R.id.ll_bottom_thirdPage, "field 'llBottomThirdPage'", LinearLayout.class);
    thirdPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgFourPage = Utils.findRequiredViewAsType(source, R.id.img_FourPage, "field 'imgFourPage'", ImageView.class);
    target.tvFourPage = Utils.findRequiredViewAsType(source, R.id.tv_FourPage, "field 'tvFourPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_FourPage, "field 'llBottomFourPage' and method 'onViewClicked'");
    target.llBottomFourPage = Utils.castView(view, R.id.ll_bottom_FourPage, "field 'llBottomFourPage'", LinearLayout.class);
    fourPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // When several views are missing, the first lookup in this order is the one reported.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.imgClassPage = Utils.findRequiredViewAsType(source, R.id.img_ClassPage, "field 'imgClassPage'", ImageView.class);
    target.tvClassPage = Utils.findRequiredViewAsType(source, R.id.tv_ClassPage, "field 'tvClassPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_ClassPage, "field 'llBottomClassPage' and method 'onViewClicked'");
    target.llBottomClassPage = Utils.castView(view, R.id.ll_bottom_ClassPage, "field 'llBottomClassPage'", LinearLayout.class);
    classPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing this.target before the fields means any later unbind call throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the old layout.
    target.fragment = null;
    target.imgHomePage = null;
    target.tvHomePage = null;
    target.llBottomHomePage = null;
    target.imgSecondPage = null;
    target.tvSecondPage = null;
    target.llBottomSecondPage = null;
    target.imgThirdPage = null;
    target.tvThirdPage = null;
    target.llBottomThirdPage = null;
    target.imgFourPage = null;
    target.tvFourPage = null;
    target.llBottomFourPage = null;
    target.bottom = null;
    target.imgClassPage = null;
    target.tvClassPage = null;
    target.llBottomClassPage = null;

    // Each anonymous listener captures target, so removing the listeners stops a view that
    // outlives the activity from keeping it reachable.
    homePageView.setOnClickListener(null);
    homePageView = null;
    secondPageView.setOnClickListener(null);
    secondPageView = null;
    thirdPageView.setOnClickListener(null);
    thirdPageView = null;
    fourPageView.setOnClickListener(null);
    fourPageView = null;
    classPageView.setOnClickListener(null);
    classPageView = null;
  }
}
