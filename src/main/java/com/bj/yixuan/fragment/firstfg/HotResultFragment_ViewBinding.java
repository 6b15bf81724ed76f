/*
 * Looks up the views of the hot-result layout inside a given root view and stores them in the
 * fields of a HotResultFragment, then clears them again in unbind. The constructor fills
 * twenty-one fields. The four "more" text views also get a click listener that forwards each click
 * to the fragment's onViewClicked. Each of those four views is also kept here so that unbind can
 * detach its listener. unbind must be called once, after the constructor. It nulls every bound
 * field and removes all four listeners, so the fragment no longer holds the old view tree.
 */
package com.bj.yixuan.fragment.firstfg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.LinearLayoutForListView;

public class HotResultFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private HotResultFragment target;

  /**
   * This field and the three View fields below hold the clickable "more" views apart from the
   * fragment's fields, because unbind clears the fragment's references first and still needs these
   * to remove the listeners.
   */
  private View moreArticleView;

  private View moreClassView;

  private View moreCommodityView;

  private View moreMessageView;

  @UiThread
  public HotResultFragment_ViewBinding(final HotResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the raw View is also
    // needed for the listener and for moreArticleView; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_more_article, "field 'tvMoreArticle' and method 'onViewClicked'");
    target.tvMoreArticle = Utils.castView(view, R.id.tv_more_article, "field 'tvMoreArticle'", TextView.class);
    moreArticleView = view;
    // The debouncing listener drops a click that arrives right after another one was handled, so a
    // fast double tap calls onViewClicked once. The tapped view is passed on, so the one handler
    // shared by all four views receives which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMoreArticle = Utils.findRequiredViewAsType(source, R.id.iv_more_article, "field 'ivMoreArticle'", ImageView.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
    target.lvText = Utils.findRequiredViewAsType(source, R.id.lv_text, "field 'lvText'", LinearLayoutForListView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_class, "field 'tvMoreClass' and method 'onViewClicked'");
    target.tvMoreClass = Utils.castView(view, R.id.tv_more_class, "field 'tvMoreClass'", TextView.class);
    moreClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMoreClass = Utils.findRequiredViewAsType(source, R.id.iv_more_class, "field 'ivMoreClass'", ImageView.class);
    target.rlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", LinearLayoutForListView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_commodity, "field 'tvMoreCommodity' and method 'onViewClicked'");
    target.tvMoreCommodity = Utils.castView(view, R.id.tv_more_commodity, "field 'tvMoreCommodity'", TextView.class);
    moreCommodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMoreCommodity = Utils.findRequiredViewAsType(source, R.id.iv_more_commodity, "field 'ivMoreCommodity'", ImageView.class);
    target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", LinearLayoutForListView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_message, "field 'tvMoreMessage' and method 'onViewClicked'");
    target.tvMoreMessage = Utils.castView(view, R.id.tv_more_message, "field 'tvMoreMessage'", TextView.class);
    moreMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMoreMessage = Utils.findRequiredViewAsType(source, R.id.iv_more_message, "field 'ivMoreMessage'", ImageView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", LinearLayoutForListView.class);
    // The remaining views get no listeners, so unbind only has to null their fields.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", LinearLayoutForListView.class);
    target.lvIndustry = Utils.findRequiredViewAsType(source, R.id.lv_industry, "field 'lvIndustry'", LinearLayoutForListView.class);
    target.lvEnterprise = Utils.findRequiredViewAsType(source, R.id.lv_enterprise, "field 'lvEnterprise'", LinearLayoutForListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotResultFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first drops this object's own reference to the fragment before the fields
    // are released.
    this.target = null;

    target.tvMoreArticle = null;
    target.ivMoreArticle = null;
    target.rlText = null;
    target.lvText = null;
    target.tvMoreClass = null;
    target.ivMoreClass = null;
    target.rlClass = null;
    target.lvClass = null;
    target.tvMoreCommodity = null;
    target.ivMoreCommodity = null;
    target.rlProduct = null;
    target.lvProduct = null;
    target.tvMoreMessage = null;
    target.ivMoreMessage = null;
    target.rlMessage = null;
    target.lvMessage = null;
    target.sv = null;
    target.llEmpty = null;
    target.lvRecommend = null;
    target.lvIndustry = null;
    target.lvEnterprise = null;

    // Each anonymous listener captured target, so leaving it on the view would keep the fragment
    // reachable from that view.
    moreArticleView.setOnClickListener(null);
    moreArticleView = null;
    moreClassView.setOnClickListener(null);
    moreClassView = null;
    moreCommodityView.setOnClickListener(null);
    moreCommodityView = null;
    moreMessageView.setOnClickListener(null);
    moreMessageView = null;
  }
}
