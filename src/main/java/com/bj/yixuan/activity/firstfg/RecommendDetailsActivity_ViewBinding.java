/*
 * Binds the views of RecommendDetailsActivity to its fields and wires six of them (iv_comment,
 * ll_comment, iv_music, ll_praise, ll_collection, ll_share) to the activity's onViewClicked. Each
 * wired view gets a DebouncingOnClickListener that passes the clicked view through, so one method
 * serves all six and receives the view that was clicked. The constructor keeps those six views in
 * private fields, so unbind can remove their listeners after nulling every bound field on the
 * activity. unbind works once; a second call throws.
 */
package com.bj.yixuan.activity.firstfg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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

public class RecommendDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private RecommendDetailsActivity target;

  /**
   * unbind nulls the activity's fields, so these private references are what let it reach the six
   * clickable views and remove their listeners.
   */
  private View view7f090189;

  private View view7f090132;

  private View view7f09019f;

  private View view7f090110;

  private View view7f090188;

  private View view7f0901a7;

  @UiThread
  public RecommendDetailsActivity_ViewBinding(RecommendDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it; each listener calls
   * back into this activity until unbind detaches it.
   */
  @UiThread
  public RecommendDetailsActivity_ViewBinding(final RecommendDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity's field, and
    // kept in the matching private field.
    View view;
    // Each lookup throws when the id is missing or the view has another class; the quoted text
    // names the field in that message.
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // rl is a RelativeLayout here, unlike the RecyclerView bound to the same id in
    // ProductResultActivity's binding.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // lvComments and llLike are both bound as LinearLayoutForListView, so the layout must use that
    // class for both ids.
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lvComments, "field 'lvComments'", LinearLayoutForListView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // The view is found untyped first, so the same view can be cast into the field and also given
    // a listener; the message also names the click method.
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view7f090110 = view;
    // The debouncing listener calls doClick, which hands the clicked view to onViewClicked; the
    // same pattern repeats for the other five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view7f090189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivTv = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    target.ivPlayCenter = Utils.findRequiredViewAsType(source, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_collection and ll_share follow the same find, cast, store and listen order; skipping the
    // store step would leave unbind calling setOnClickListener on a null field.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // gtSl and ivTop are plain lookups with no listener, so unbind only nulls their fields.
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  /**
   * Call at most once; afterwards the activity's bound fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendDetailsActivity target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail at once
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity.
    this.target = null;

    // Every field set in the constructor is reset here, including the six clickable ones.
    target.layoutComment = null;
    target.tb = null;
    target.tvArticleTitle = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvMsgCount = null;
    target.ivPlay = null;
    target.sb = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llLayout = null;
    target.rl = null;
    target.iv = null;
    target.wv = null;
    target.lvComments = null;
    target.tvLoad = null;
    target.llLike = null;
    target.layoutLike = null;
    target.ivPraise = null;
    target.tvLike = null;
    target.ivCollection = null;
    target.tvCollect = null;
    target.ivComment = null;
    target.tvComment = null;
    target.llComment = null;
    target.ivShare = null;
    target.tvShare = null;
    target.ivVideo = null;
    target.ivTv = null;
    target.ivPlayCenter = null;
    target.ivPlayStatus = null;
    target.sbVideo = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.tvTitle = null;
    target.ivMusic = null;
    target.llText = null;
    target.llPraise = null;
    target.llCollection = null;
    target.llShare = null;
    target.gtSl = null;
    target.ivTop = null;

    // Each listener captures the activity, so removing them means a later click on a
    // still-attached view no longer reaches the unbound activity.
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
