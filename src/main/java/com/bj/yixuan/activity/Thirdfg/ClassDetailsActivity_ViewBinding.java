/*
 * Binds the views of a class-details screen to fields of ClassDetailsActivity with ButterKnife,
 * and later releases them. The two-argument constructor looks up each view by its resource id in a
 * root view, casts it to the declared widget type and stores it on the activity. For a subset of
 * those views it also installs a DebouncingOnClickListener, and every one of those listeners
 * forwards to the activity's single onViewClicked method. Each clickable view is kept in its own
 * field so that unbind can remove the listeners after it has nulled the activity's fields, and
 * unbind may run only once per binding.
 */
package com.bj.yixuan.activity.Thirdfg;

import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

/**
 * Holds the activity being bound plus one reference per clickable view; the object is created on
 * the UI thread and kept by the caller until unbind is called.
 */
public class ClassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second call
   * and throw.
   */
  private ClassDetailsActivity target;

  /**
   * Each of these fields keeps a view that got a click listener, independent of the activity's own
   * field for it, so unbind can still reach the view to detach the listener. These fields are
   * assigned only in the two-argument constructor.
   */
  private View ivTvClickView;
  private View ivPlayClickView;
  private View ivPlayStatusClickView;
  private View tvLoadClickView;
  private View llPraiseClickView;
  private View llCollectionClickView;
  private View llCommentClickView;
  private View llShareClickView;
  private View ivFullClickView;
  private View ivTopClickView;
  private View ivSizeClickView;
  private View ivMusicClickView;
  private View ivDlnaPlayCenterClickView;
  private View ivDlnaVolumnUpClickView;
  private View ivDlnaVolumnDownClickView;
  private View ivDlnaConClickView;
  private View tvDlnaSwitchClickView;
  private View tvDlnaExitClickView;
  private View smallTextureViewClickView;
  private View ivFullBackClickView;
  private View ivFullTvClickView;
  private View ivFullPlayCenterClickView;
  private View ivFullPlayStatusClickView;
  private View ivDlnaBackClickView;
  private View ivDlnaPlayCenter2ClickView;
  private View ivDlnaVolumnUp2ClickView;
  private View ivDlnaVolumnDown2ClickView;
  private View ivDlnaCon2ClickView;
  private View tvDlnaSwitch2ClickView;
  private View tvDlnaExit2ClickView;
  private View flFullClickView;

  /**
   * Convenience entry point that uses the activity window's decor view as the lookup root.
   */
  @UiThread
  public ClassDetailsActivity_ViewBinding(ClassDetailsActivity target) {
    // The decor view holds the content view, so every id below must already be inflated. If this
    // runs before the activity's layout is set, the first required lookup throws instead of
    // binding a partial screen.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in the order written, so a missing or wrongly typed view aborts
   * construction at that point. Fields set before the failure stay assigned on the activity.
   */
  @UiThread
  public ClassDetailsActivity_ViewBinding(final ClassDetailsActivity target, View source) {
    // Stored so unbind can null the same activity's fields; the listeners below capture the final
    // parameter directly rather than this field.
    this.target = target;

    // Reused for each clickable view: it carries the found view from the lookup into the cast, the
    // saved field and the listener setup.
    View view;
    // A view that needs no click handling is found and cast in one step. The quoted string names
    // the field and only appears in the exception text when the id is absent or the type does not
    // match.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // For a clickable view the untyped lookup comes first, because the same View instance is
    // needed both for the typed field and for setOnClickListener. The message mentions both the
    // field and the handler, so a failure report points at both uses of the id.
    view = Utils.findRequiredView(source, R.id.iv_tv, "field 'ivTv' and method 'onViewClicked'");
    // The cast checks the found view against ImageView and throws with the given description on a
    // mismatch, rather than failing later inside activity code.
    target.ivTv = Utils.castView(view, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    // Saving the raw view here lets unbind call setOnClickListener(null) on it even though
    // target.ivTv has been nulled by then.
    ivTvClickView = view;
    // DebouncingOnClickListener calls doClick only when it accepts the click, so taps on bound
    // views that land too close together are dropped instead of reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged. A tap on iv_tv arrives with
        // clicked.getId() equal to R.id.iv_tv, so one shared handler can tell all sources apart by
        // id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivBack is bound without a listener here, so any reaction to taps on it has to be wired by
    // the activity itself.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_status, "field 'ivPlayStatus' and method 'onViewClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    ivPlayStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The seek bars in this class (sb, sbVideo, sbVideoDlna, sbFullVideo, sbVideoDlna2) are only
    // looked up; any change listeners for them must be set elsewhere, since unbind does not clear
    // them.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tvArticleTitle, "field 'tvArticleTitle'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tvMsgCount, "field 'tvMsgCount'", TextView.class);
    // The WebView is looked up only; it keeps whatever settings and content the activity gives it
    // after binding.
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", LinearLayoutForListView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", LinearLayoutForListView.class);
    // tv_load is a TextView that takes clicks, so it follows the find, cast, save and listen
    // sequence even though it is text rather than an image.
    view = Utils.findRequiredView(source, R.id.tv_load, "field 'tvLoad' and method 'onViewClicked'");
    target.tvLoad = Utils.castView(view, R.id.tv_load, "field 'tvLoad'", TextView.class);
    tvLoadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    // llLike is typed as the project's LinearLayoutForListView, unlike the plain LinearLayout rows
    // around it; castView throws if the layout declares a different class for ll_like.
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayoutForListView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    // The praise, collection, comment and share rows each take clicks on the enclosing
    // LinearLayout, while their icon and label children are bound as plain fields without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onViewClicked'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    ivFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // gtSl must be the custom GoTopScrollView type in the layout; a plain ScrollView with the same
    // id would fail the cast check.
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    // iv_top is a separate clickable view from the scroll view; its tap reaches onViewClicked like
    // every other bound listener.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    ivTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_size, "field 'ivSize' and method 'onViewClicked'");
    target.ivSize = Utils.castView(view, R.id.iv_size, "field 'ivSize'", ImageView.class);
    ivSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The TitleBar comes from an external library and is only looked up, so its own bar callbacks
    // are not handled in this class.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    ivMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fields named iv and rl are plain lookups with no listener; their use is entirely up to
    // the activity.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    // ivPlayCenter is bound without a listener, while ivDlnaPlayCenter, ivFullPlayCenter and
    // ivDlnaPlayCenter2 below all get one.
    target.ivPlayCenter = Utils.findRequiredViewAsType(source, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    // Starts the first group of views whose ids carry the dlna prefix: play, volume up and down,
    // con, switch and exit take clicks, while the state, name, time and duration labels and the
    // seek bar are plain lookups.
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter' and method 'onViewClicked'");
    target.ivDlnaPlayCenter = Utils.castView(view, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter'", ImageView.class);
    ivDlnaPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDlnaState = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state, "field 'tvDlnaState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up, "field 'ivDlnaVolumnUp' and method 'onViewClicked'");
    target.ivDlnaVolumnUp = Utils.castView(view, R.id.iv_dlna_volumn_up, "field 'ivDlnaVolumnUp'", ImageView.class);
    ivDlnaVolumnUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down, "field 'ivDlnaVolumnDown' and method 'onViewClicked'");
    target.ivDlnaVolumnDown = Utils.castView(view, R.id.iv_dlna_volumn_down, "field 'ivDlnaVolumnDown'", ImageView.class);
    ivDlnaVolumnDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_con, "field 'ivDlnaCon' and method 'onViewClicked'");
    target.ivDlnaCon = Utils.castView(view, R.id.iv_dlna_con, "field 'ivDlnaCon'", ImageView.class);
    ivDlnaConClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDlnaName = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name, "field 'tvDlnaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch, "field 'tvDlnaSwitch' and method 'onViewClicked'");
    target.tvDlnaSwitch = Utils.castView(view, R.id.tv_dlna_switch, "field 'tvDlnaSwitch'", TextView.class);
    tvDlnaSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit, "field 'tvDlnaExit' and method 'onViewClicked'");
    target.tvDlnaExit = Utils.castView(view, R.id.tv_dlna_exit, "field 'tvDlnaExit'", TextView.class);
    tvDlnaExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimeDlna = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna, "field 'tvTimeDlna'", TextView.class);
    target.tvDurationDlna = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna, "field 'tvDurationDlna'", TextView.class);
    target.sbVideoDlna = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna, "field 'sbVideoDlna'", SeekBar.class);
    target.rlDlna = Utils.findRequiredViewAsType(source, R.id.rl_dlna, "field 'rlDlna'", RelativeLayout.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'videoBottom'", RelativeLayout.class);
    target.llLove = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    target.tvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_details_time, "field 'tvDetailsTime'", TextView.class);
    // The VideoView is only looked up; playback setup and callbacks are left to the activity.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // smallTextureView is a TextureView that also receives clicks, so its taps go to onViewClicked
    // like a button.
    view = Utils.findRequiredView(source, R.id.small_textureView, "field 'smallTextureView' and method 'onViewClicked'");
    target.smallTextureView = Utils.castView(view, R.id.small_textureView, "field 'smallTextureView'", TextureView.class);
    smallTextureViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fullTextureView has no listener, in contrast with smallTextureView just above, so taps on it
    // are not forwarded.
    target.fullTextureView = Utils.findRequiredViewAsType(source, R.id.full_textureView, "field 'fullTextureView'", TextureView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_back, "field 'ivFullBack' and method 'onViewClicked'");
    target.ivFullBack = Utils.castView(view, R.id.iv_full_back, "field 'ivFullBack'", ImageView.class);
    ivFullBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_tv, "field 'ivFullTv' and method 'onViewClicked'");
    target.ivFullTv = Utils.castView(view, R.id.iv_full_tv, "field 'ivFullTv'", ImageView.class);
    ivFullTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlFullTop = Utils.findRequiredViewAsType(source, R.id.rl_full_top, "field 'rlFullTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_play_center, "field 'ivFullPlayCenter' and method 'onViewClicked'");
    target.ivFullPlayCenter = Utils.castView(view, R.id.iv_full_play_center, "field 'ivFullPlayCenter'", ImageView.class);
    ivFullPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_play_status, "field 'ivFullPlayStatus' and method 'onViewClicked'");
    target.ivFullPlayStatus = Utils.castView(view, R.id.iv_full_play_status, "field 'ivFullPlayStatus'", ImageView.class);
    ivFullPlayStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'tvFullTime'", TextView.class);
    target.tvFullDuration = Utils.findRequiredViewAsType(source, R.id.tv_full_duration, "field 'tvFullDuration'", TextView.class);
    target.sbFullVideo = Utils.findRequiredViewAsType(source, R.id.sb_full_video, "field 'sbFullVideo'", SeekBar.class);
    target.rlFullBottom = Utils.findRequiredViewAsType(source, R.id.rl_full_bottom, "field 'rlFullBottom'", RelativeLayout.class);
    // Starts a second dlna-prefixed group whose ids end in 2. It repeats the first group's pattern
    // and adds a back control, and every click again goes to the same onViewClicked, so the
    // handler must match the ids ending in 2 separately.
    view = Utils.findRequiredView(source, R.id.iv_dlna_back, "field 'ivDlnaBack' and method 'onViewClicked'");
    target.ivDlnaBack = Utils.castView(view, R.id.iv_dlna_back, "field 'ivDlnaBack'", ImageView.class);
    ivDlnaBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2' and method 'onViewClicked'");
    target.ivDlnaPlayCenter2 = Utils.castView(view, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2'", ImageView.class);
    ivDlnaPlayCenter2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDlnaState2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state2, "field 'tvDlnaState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2' and method 'onViewClicked'");
    target.ivDlnaVolumnUp2 = Utils.castView(view, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2'", ImageView.class);
    ivDlnaVolumnUp2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2' and method 'onViewClicked'");
    target.ivDlnaVolumnDown2 = Utils.castView(view, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2'", ImageView.class);
    ivDlnaVolumnDown2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_con2, "field 'ivDlnaCon2' and method 'onViewClicked'");
    target.ivDlnaCon2 = Utils.castView(view, R.id.iv_dlna_con2, "field 'ivDlnaCon2'", ImageView.class);
    ivDlnaCon2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDlnaName2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name2, "field 'tvDlnaName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2' and method 'onViewClicked'");
    target.tvDlnaSwitch2 = Utils.castView(view, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2'", TextView.class);
    tvDlnaSwitch2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit2, "field 'tvDlnaExit2' and method 'onViewClicked'");
    target.tvDlnaExit2 = Utils.castView(view, R.id.tv_dlna_exit2, "field 'tvDlnaExit2'", TextView.class);
    tvDlnaExit2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTimeDlna2 = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna2, "field 'tvTimeDlna2'", TextView.class);
    target.tvDurationDlna2 = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna2, "field 'tvDurationDlna2'", TextView.class);
    target.sbVideoDlna2 = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna2, "field 'sbVideoDlna2'", SeekBar.class);
    target.rlDlna2 = Utils.findRequiredViewAsType(source, R.id.rl_dlna2, "field 'rlDlna2'", RelativeLayout.class);
    target.llFull = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    target.ivFullVideo = Utils.findRequiredViewAsType(source, R.id.iv_full_video, "field 'ivFullVideo'", ImageView.class);
    // flFull is the last clickable view; its FrameLayout cast and saved reference mirror the
    // ImageView cases above.
    view = Utils.findRequiredView(source, R.id.fl_full, "field 'flFull' and method 'onViewClicked'");
    target.flFull = Utils.castView(view, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    flFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The final lookup; reaching the end of this constructor means every id above was present with
    // the expected type.
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so the code below can keep using the activity after
    // this.target has been cleared.
    ClassDetailsActivity target = this.target;
    // A second call finds null here and throws. For example, unbind followed by unbind clears
    // everything on the first call, then the second stops at this check before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so even if a later step throws, another call fails at
    // the guard instead of redoing the work.
    this.target = null;

    // Every field assigned in the constructor is nulled here. Activity code that reads any of
    // these views after unbind gets a NullPointerException rather than a detached view.
    target.ivVideo = null;
    target.ivTv = null;
    target.ivPlay = null;
    target.ivBack = null;
    target.ivPlayStatus = null;
    target.sb = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.tvArticleTitle = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvMsgCount = null;
    target.wv = null;
    target.lvClass = null;
    target.lvComment = null;
    target.tvLoad = null;
    target.layoutComment = null;
    target.llLike = null;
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
    target.ivFull = null;
    target.gtSl = null;
    target.ivTop = null;
    target.ivSize = null;
    target.tb = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llLayout = null;
    target.tvTitle = null;
    target.ivMusic = null;
    target.iv = null;
    target.llText = null;
    target.ivPlayCenter = null;
    target.sbVideo = null;
    target.rl = null;
    target.pbLoad = null;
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
    target.llTeacher = null;
    target.llList = null;
    target.videoBottom = null;
    target.llLove = null;
    target.tvDetailsTime = null;
    // Only the field reference is dropped; the VideoView is not stopped or released here, so any
    // playback cleanup has to happen in the activity before or after this call.
    target.videoView = null;
    target.smallTextureView = null;
    target.fullTextureView = null;
    target.ivFullBack = null;
    target.ivFullTv = null;
    target.rlFullTop = null;
    target.ivFullPlayCenter = null;
    target.ivFullPlayStatus = null;
    target.tvFullTime = null;
    target.tvFullDuration = null;
    target.sbFullVideo = null;
    target.rlFullBottom = null;
    target.ivDlnaBack = null;
    target.ivDlnaPlayCenter2 = null;
    target.tvDlnaState2 = null;
    target.ivDlnaVolumnUp2 = null;
    target.ivDlnaVolumnDown2 = null;
    target.ivDlnaCon2 = null;
    target.tvDlnaName2 = null;
    target.tvDlnaSwitch2 = null;
    target.tvDlnaExit2 = null;
    target.tvTimeDlna2 = null;
    target.tvDurationDlna2 = null;
    target.sbVideoDlna2 = null;
    target.rlDlna2 = null;
    target.llFull = null;
    target.ivFullVideo = null;
    target.flFull = null;
    target.tvCopyright = null;

    // Each listener captured the activity, so removing it stops the view from holding the activity
    // through the listener. The view is reached through this class's own saved field because
    // target.ivTv is already null.
    ivTvClickView.setOnClickListener(null);
    // Nulling the saved field drops this binding's own hold on the view once its listener is gone.
    ivTvClickView = null;
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivPlayStatusClickView.setOnClickListener(null);
    ivPlayStatusClickView = null;
    tvLoadClickView.setOnClickListener(null);
    tvLoadClickView = null;
    llPraiseClickView.setOnClickListener(null);
    llPraiseClickView = null;
    llCollectionClickView.setOnClickListener(null);
    llCollectionClickView = null;
    llCommentClickView.setOnClickListener(null);
    llCommentClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    ivFullClickView.setOnClickListener(null);
    ivFullClickView = null;
    ivTopClickView.setOnClickListener(null);
    ivTopClickView = null;
    ivSizeClickView.setOnClickListener(null);
    ivSizeClickView = null;
    ivMusicClickView.setOnClickListener(null);
    ivMusicClickView = null;
    // The dlna-prefixed click views are detached in the same order they were bound, one
    // setOnClickListener(null) and one null assignment each.
    ivDlnaPlayCenterClickView.setOnClickListener(null);
    ivDlnaPlayCenterClickView = null;
    ivDlnaVolumnUpClickView.setOnClickListener(null);
    ivDlnaVolumnUpClickView = null;
    ivDlnaVolumnDownClickView.setOnClickListener(null);
    ivDlnaVolumnDownClickView = null;
    ivDlnaConClickView.setOnClickListener(null);
    ivDlnaConClickView = null;
    tvDlnaSwitchClickView.setOnClickListener(null);
    tvDlnaSwitchClickView = null;
    tvDlnaExitClickView.setOnClickListener(null);
    tvDlnaExitClickView = null;
    // smallTextureView loses its listener like the button views; fullTextureView needs nothing
    // here because it never got one.
    smallTextureViewClickView.setOnClickListener(null);
    smallTextureViewClickView = null;
    ivFullBackClickView.setOnClickListener(null);
    ivFullBackClickView = null;
    ivFullTvClickView.setOnClickListener(null);
    ivFullTvClickView = null;
    ivFullPlayCenterClickView.setOnClickListener(null);
    ivFullPlayCenterClickView = null;
    ivFullPlayStatusClickView.setOnClickListener(null);
    ivFullPlayStatusClickView = null;
    ivDlnaBackClickView.setOnClickListener(null);
    ivDlnaBackClickView = null;
    // The ids ending in 2 have their own saved fields, so their listeners are removed separately
    // from the first group's.
    ivDlnaPlayCenter2ClickView.setOnClickListener(null);
    ivDlnaPlayCenter2ClickView = null;
    ivDlnaVolumnUp2ClickView.setOnClickListener(null);
    ivDlnaVolumnUp2ClickView = null;
    ivDlnaVolumnDown2ClickView.setOnClickListener(null);
    ivDlnaVolumnDown2ClickView = null;
    ivDlnaCon2ClickView.setOnClickListener(null);
    ivDlnaCon2ClickView = null;
    tvDlnaSwitch2ClickView.setOnClickListener(null);
    tvDlnaSwitch2ClickView = null;
    tvDlnaExit2ClickView.setOnClickListener(null);
    tvDlnaExit2ClickView = null;
    // flFull is the last saved click view; after this every field of this class is null and the
    // activity keeps no references from this binding.
    flFullClickView.setOnClickListener(null);
    flFullClickView = null;
  }
}
