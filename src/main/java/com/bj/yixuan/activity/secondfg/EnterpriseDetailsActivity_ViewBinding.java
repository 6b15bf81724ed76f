/*
 * Attaches EnterpriseDetailsActivity's twenty-six view fields to its layout and forwards clicks on
 * six of them to the activity's onViewClicked: praise, collection, comment row, comment icon,
 * music and share. The constructor resolves every view by id under one root and throws with the
 * field name when an id is absent. Clickable views are also kept in this object's own fields.
 * unbind drops the target first, then nulls every activity field and detaches the six listeners,
 * so it works once and throws after that.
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
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.hjq.bar.TitleBar;

public class EnterpriseDetailsActivity_ViewBinding implements Unbinder {
  private EnterpriseDetailsActivity target;

  /**
   * The six clickable views, held only so unbind can remove their listeners once the activity's
   * own fields are gone.
   */
  private View llPraiseView;

  private View llCollectionView;

  private View llCommentView;

  private View ivCommentView;

  private View ivMusicView;

  private View llShareView;

  @UiThread
  public EnterpriseDetailsActivity_ViewBinding(EnterpriseDetailsActivity target) {
    // Binding against the decor view requires setContentView to have run; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDetailsActivity_ViewBinding(final EnterpriseDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    // The WebView field is only stored here; nulling it in unbind just drops the reference, and
    // nothing here stops or destroys the page.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // ll_like is bound as the custom LinearLayoutForListView, so the layout must declare that
    // class at this id or the cast fails.
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    // Looked up first as a plain View, so the same object can fill llPraise and also be stored in
    // llPraiseView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both ll_comment and iv_comment call the same onViewClicked, so the activity sees two
    // different view ids for comment clicks.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_music and iv_comment are the two clickable ImageViews; the other four clickable views are
    // LinearLayouts.
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // GoTopScrollView is a custom class; this lookup fails if the layout puts another class at
    // gt_sl.
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    // lvComments shares LinearLayoutForListView with llLike, so both depend on that custom class
    // being at their ids.
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lvComments, "field 'lvComments'", LinearLayoutForListView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDetailsActivity target = this.target;
    // Reading and clearing this.target before any other step makes a repeat call throw instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still reads a bound field gets null.
    target.tb = null;
    target.wv = null;
    target.tvArticleTitle = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvMsgCount = null;
    target.tvLike = null;
    target.tvCollect = null;
    target.tvComment = null;
    target.llLike = null;
    target.llPraise = null;
    target.ivPraise = null;
    target.llCollection = null;
    target.ivCollection = null;
    target.llComment = null;
    target.ivComment = null;
    target.ivMusic = null;
    target.llShare = null;
    target.ivShare = null;
    target.gtSl = null;
    target.lvComments = null;
    target.ivTop = null;
    target.tvTitle = null;
    target.layoutLike = null;
    target.tvLoad = null;
    target.layoutComment = null;

    // Listener removal comes last and goes through the kept views, since target.llPraise and the
    // other fields are already null at this point.
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
