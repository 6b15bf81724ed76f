/*
 * Binds IndustryDetailsActivity's forty-four view fields to its layout: text and image views for
 * the article and its counts, a VideoView with its play icons, times and progress bar, a WebView,
 * the comment and like lists, and the scroll view. Six views forward clicks to the activity's
 * onViewClicked: music icon, comment row, comment icon, praise, share and collection. Every lookup
 * is required and throws with the field name if its id is missing. unbind clears all the fields
 * and the six listeners, and may run only once.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.GoTopScrollView;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.hjq.bar.TitleBar;

public class IndustryDetailsActivity_ViewBinding implements Unbinder {
  private IndustryDetailsActivity target;

  /**
   * Views with click listeners, kept so unbind can still reach them after the activity's fields
   * have been nulled.
   */
  private View ivMusicView;

  private View llCommentView;

  private View llPraiseView;

  private View llShareView;

  private View ivCommentView;

  private View llCollectionView;

  @UiThread
  public IndustryDetailsActivity_ViewBinding(IndustryDetailsActivity target) {
    // The decor view covers the whole window, so binding here works only after setContentView has
    // placed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryDetailsActivity_ViewBinding(final IndustryDetailsActivity target, View source) {
    this.target = target;

    View view;
    // tvArticleTitle, tvReadCount and the other count views must exist in the layout, or
    // construction throws IllegalStateException.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lvComments, "field 'lvComments'", LinearLayoutForListView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    // No WebView setup is done here; only the reference is stored.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    // First clickable view: found as a View, cast to ImageView for ivMusic, and stored in
    // ivMusicView for later listener removal.
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicView = view;
    // The anonymous listener captures the final target parameter, which is why unbind must remove
    // it before the activity can be released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivPlay and ivPlayStatus are bound without listeners, so taps on them are not routed to
    // onViewClicked.
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    // The VideoView and its controls (ivPlayCenter, ivFull, sbVideo, tvStart, tvEnd) are looked up
    // together but get no listeners here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.ivPlayCenter = Utils.findRequiredViewAsType(source, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ImageView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    // Both ll_comment and iv_comment (further down) are clickable, so onViewClicked receives both
    // comment actions and must check the id.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    // gt_sl must be a GoTopScrollView in the layout, since the typed lookup casts to that custom
    // class.
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    // ll_praise forwards clicks, while iv_praise is looked up separately at the end and has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.ivTv = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    // ll_like and lvComments both use LinearLayoutForListView; changing that class in the layout
    // breaks both typed lookups.
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Share, comment icon and collection follow the same steps as the music icon: find, cast,
    // store, then listen.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // tvTime and tvDuration are plain TextViews bound after all the clickable views; lookups are
    // independent, so their order has no effect.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryDetailsActivity target = this.target;
    // target is cleared first, so a second unbind throws "Bindings already cleared." instead of
    // nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-four fields are nulled in the order they were bound; activity code that reads one
    // afterwards gets null.
    target.tb = null;
    target.tvArticleTitle = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvLike = null;
    target.ivVideo = null;
    target.iv = null;
    target.sb = null;
    target.tvLoad = null;
    target.tvMsgCount = null;
    target.lvComments = null;
    target.tvComment = null;
    target.tvCollect = null;
    target.tvShare = null;
    // Dropping the WebView field only removes a reference; nothing here stops its page.
    target.wv = null;
    target.ivMusic = null;
    target.ivPlay = null;
    target.ivPlayStatus = null;
    target.rl = null;
    // Likewise, the VideoView field is nulled without stopping playback.
    target.videoView = null;
    target.ivPlayCenter = null;
    target.ivFull = null;
    target.sbVideo = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llLayout = null;
    target.llComment = null;
    target.ivTop = null;
    target.gtSl = null;
    target.llPraise = null;
    target.llText = null;
    target.ivTv = null;
    target.tvTitle = null;
    target.layoutComment = null;
    target.layoutLike = null;
    target.llLike = null;
    target.ivShare = null;
    target.llShare = null;
    target.ivComment = null;
    target.llCollection = null;
    target.ivCollection = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.ivPraise = null;

    // Listeners are removed through the kept views, because the matching activity fields were set
    // to null just above.
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivCommentView.setOnClickListener(null);
    ivCommentView = null;
    // Last of the six; after this the binding holds no views and no target.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
