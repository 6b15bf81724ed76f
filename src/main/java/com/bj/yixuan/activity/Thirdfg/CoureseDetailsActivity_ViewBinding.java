/*
 * Connects a course-detail screen's layout to its view fields and click handling through
 * ButterKnife. The two-argument constructor finds each required view by id under a source view and
 * assigns it to the matching activity field. For seven clickable views it also keeps its own
 * reference and installs a debouncing listener that forwards to the activity's single
 * onViewClicked method. unbind reverses this by clearing every assigned field and removing those
 * seven listeners, and it can succeed only once per binding. Construction must come after the
 * activity's layout is inflated, since each lookup fails when its id is absent.
 */
package com.bj.yixuan.activity.Thirdfg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class CoureseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private CoureseDetailsActivity target;

  /**
   * This and the six view fields below each hold one view that received a click listener. They
   * exist so unbind can remove those listeners; views that only fill a field get no listener and
   * need no copy here.
   */
  private View view7f090137;

  private View view7f090132;

  private View view7f090339;

  private View view7f09019f;

  private View view7f090188;

  private View view7f090189;

  private View view7f0901a7;

  /**
   * Runs the lookups across the whole window by using the decor view as the source. The activity
   * must already have its content view set, or the first lookup throws.
   */
  @UiThread
  public CoureseDetailsActivity_ViewBinding(CoureseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws IllegalStateException if the id is missing under
   * source or the view has another type. The quoted field names serve only to make that error
   * message point at the failing binding.
   */
  @UiThread
  public CoureseDetailsActivity_ViewBinding(final CoureseDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable view. Each is first found untyped so that the
    // same object can be cast into its field, stored for unbind and given a listener.
    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    // The description names both the field and onViewClicked, so an error for a missing view
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view7f090137 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a fast double tap reaches onViewClicked only once. p0 is the clicked view, which
    // is how the one shared handler tells its seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view7f090132 = view;
    // Same routing as the play view: the music view shares the activity's onViewClicked handler
    // and is told apart by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.ivTv = Utils.findRequiredViewAsType(source, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivPlayCenter = Utils.findRequiredViewAsType(source, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.ivPlayStatus = Utils.findRequiredViewAsType(source, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivFull = Utils.findRequiredViewAsType(source, R.id.iv_full, "field 'ivFull'", ImageView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.ivDlnaPlayCenter = Utils.findRequiredViewAsType(source, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter'", ImageView.class);
    target.tvDlnaState = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state, "field 'tvDlnaState'", TextView.class);
    target.ivDlnaVolumnUp = Utils.findRequiredViewAsType(source, R.id.iv_dlna_volumn_up, "field 'ivDlnaVolumnUp'", ImageView.class);
    target.ivDlnaVolumnDown = Utils.findRequiredViewAsType(source, R.id.iv_dlna_volumn_down, "field 'ivDlnaVolumnDown'", ImageView.class);
    target.ivDlnaCon = Utils.findRequiredViewAsType(source, R.id.iv_dlna_con, "field 'ivDlnaCon'", ImageView.class);
    target.tvDlnaName = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name, "field 'tvDlnaName'", TextView.class);
    target.tvDlnaSwitch = Utils.findRequiredViewAsType(source, R.id.tv_dlna_switch, "field 'tvDlnaSwitch'", TextView.class);
    target.tvDlnaExit = Utils.findRequiredViewAsType(source, R.id.tv_dlna_exit, "field 'tvDlnaExit'", TextView.class);
    target.tvTimeDlna = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna, "field 'tvTimeDlna'", TextView.class);
    target.tvDurationDlna = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna, "field 'tvDurationDlna'", TextView.class);
    target.sbVideoDlna = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna, "field 'sbVideoDlna'", SeekBar.class);
    target.rlDlna = Utils.findRequiredViewAsType(source, R.id.rl_dlna, "field 'rlDlna'", RelativeLayout.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", LinearLayoutForListView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.lvComments = Utils.findRequiredViewAsType(source, R.id.lvComments, "field 'lvComments'", LinearLayoutForListView.class);
    // The load view is the third clickable source for onViewClicked, kept in its own field so its
    // listener can be detached.
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    target.layoutLike = Utils.findRequiredViewAsType(source, R.id.layout_like, "field 'layoutLike'", LinearLayout.class);
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    // The praise, collection, comment and share containers below follow the same pattern. Each is
    // bound to a field, stored and debounced into onViewClicked, while their inner icon and text
    // views are bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    view7f09019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f0901a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with these ids is accepted.
    target.viewClass = Utils.findRequiredView(source, R.id.view_class, "field 'viewClass'");
    target.viewComment = Utils.findRequiredView(source, R.id.view_comment, "field 'viewComment'");
    target.tvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tvDetailsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoureseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that touches
    // these views after unbind would throw NullPointerException.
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
    target.tvTitle = null;
    target.ivMusic = null;
    target.iv = null;
    target.llText = null;
    target.ivTv = null;
    target.ivVideo = null;
    target.ivPlayCenter = null;
    target.pbLoad = null;
    target.ivPlayStatus = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.ivFull = null;
    target.sbVideo = null;
    target.ivDlnaPlayCenter = null;
    target.tvDlnaState = null;
    target.ivDlnaVolumnUp = null;
    target.ivDlnaVolumnDown = null;
    target.ivDlnaCon = null;
    target.tvDlnaName = null;
    target.tvDlnaSwitch = null;
    target.tvDlnaExit = null;
    target.tvTimeDlna = null;
    target.tvDurationDlna = null;
    target.sbVideoDlna = null;
    target.rlDlna = null;
    target.rl = null;
    target.wv = null;
    target.lvClass = null;
    target.llList = null;
    target.lvComments = null;
    target.tvLoad = null;
    target.layoutComment = null;
    target.llLike = null;
    target.layoutLike = null;
    target.gtSl = null;
    target.ivTop = null;
    target.ivPraise = null;
    target.tvLike = null;
    target.llPraise = null;
    target.ivCollection = null;
    target.tvCollect = null;
    target.llCollection = null;
    target.ivComment = null;
    target.tvComment = null;
    target.llComment = null;
    target.ivShare = null;
    target.tvShare = null;
    target.llShare = null;
    target.viewClass = null;
    target.viewComment = null;
    target.tvDetailsTime = null;

    // Detaching each listener drops the view's link to its anonymous listener, which captures the
    // activity, and then the stored view is released too. These seven fields were all set in the
    // constructor, and the earlier check stops a second run, so none is null here.
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f09019f.setOnClickListener(null);
    view7f09019f = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
  }
}
