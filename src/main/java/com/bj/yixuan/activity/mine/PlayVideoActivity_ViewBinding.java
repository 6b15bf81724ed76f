/*
 * Connects the views of the video player screen to the fields of a PlayVideoActivity and sends
 * clicks on eleven of them to its single onViewClicked method. The constructor looks up each view
 * by id under a source view, casts it and stores it in the activity. Views that take clicks are
 * also kept in this object, so unbind can detach their listeners later. Construction must run on
 * the UI thread after the layout is inflated. unbind may run only once, and afterwards all 24
 * bound fields of the activity are null.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to detect a second call.
   */
  private PlayVideoActivity target;

  /**
   * Each clicked* field keeps the raw view that got a listener, because unbind clears the
   * activity's own fields before it removes the listeners.
   */
  private View clickedVideoView;

  private View clickedIvTv;

  private View clickedIvPlayCenter;

  private View clickedIvPlayStatus;

  private View clickedIvBack;

  private View clickedIvDlnaPlayCenter2;

  private View clickedIvDlnaVolumnUp2;

  private View clickedIvDlnaVolumnDown2;

  private View clickedIvDlnaCon2;

  private View clickedTvDlnaSwitch2;

  private View clickedTvDlnaExit2;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is not
    // in the source hierarchy. castView does the same when the view is not a VideoView, so a
    // layout that renames or retypes a view fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onViewClicked'");
    target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", VideoView.class);
    clickedVideoView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first, so a fast double tap reaches onViewClicked once. Every clickable view
    // here shares that one handler, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and cast in one step
    // and attaches no listener.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_tv, "field 'ivTv' and method 'onViewClicked'");
    target.ivTv = Utils.castView(view, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    clickedIvTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_center, "field 'ivPlayCenter' and method 'onViewClicked'");
    target.ivPlayCenter = Utils.castView(view, R.id.iv_play_center, "field 'ivPlayCenter'", ImageView.class);
    clickedIvPlayCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_status, "field 'ivPlayStatus' and method 'onViewClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    clickedIvPlayStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    clickedIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The *_dlna2 views are bound in the same way as the local controls above, and their clicks go
    // to the same onViewClicked, which must tell them apart by the view it receives.
    target.rl_dlna2 = Utils.findRequiredViewAsType(source, R.id.rl_dlna2, "field 'rl_dlna2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center2, "field 'iv_dlna_play_center2' and method 'onViewClicked'");
    target.iv_dlna_play_center2 = Utils.castView(view, R.id.iv_dlna_play_center2, "field 'iv_dlna_play_center2'", ImageView.class);
    clickedIvDlnaPlayCenter2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_dlna_state2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state2, "field 'tv_dlna_state2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up2, "field 'iv_dlna_volumn_up2' and method 'onViewClicked'");
    target.iv_dlna_volumn_up2 = Utils.castView(view, R.id.iv_dlna_volumn_up2, "field 'iv_dlna_volumn_up2'", ImageView.class);
    clickedIvDlnaVolumnUp2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down2, "field 'iv_dlna_volumn_down2' and method 'onViewClicked'");
    target.iv_dlna_volumn_down2 = Utils.castView(view, R.id.iv_dlna_volumn_down2, "field 'iv_dlna_volumn_down2'", ImageView.class);
    clickedIvDlnaVolumnDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_con2, "field 'iv_dlna_con2' and method 'onViewClicked'");
    target.iv_dlna_con2 = Utils.castView(view, R.id.iv_dlna_con2, "field 'iv_dlna_con2'", ImageView.class);
    clickedIvDlnaCon2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_dlna_name2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name2, "field 'tv_dlna_name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch2, "field 'tv_dlna_switch2' and method 'onViewClicked'");
    target.tv_dlna_switch2 = Utils.castView(view, R.id.tv_dlna_switch2, "field 'tv_dlna_switch2'", TextView.class);
    clickedTvDlnaSwitch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit2, "field 'tv_dlna_exit2' and method 'onViewClicked'");
    target.tv_dlna_exit2 = Utils.castView(view, R.id.tv_dlna_exit2, "field 'tv_dlna_exit2'", TextView.class);
    clickedTvDlnaExit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime_dlna2 = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna2, "field 'tvTime_dlna2'", TextView.class);
    target.tvDuration_dlna2 = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna2, "field 'tvDuration_dlna2'", TextView.class);
    target.sb_video_dlna2 = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna2, "field 'sb_video_dlna2'", SeekBar.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'videoBottom'", RelativeLayout.class);
    // rlTop is cast to PercentRelativeLayout, so the layout must use that class for this id, not a
    // plain RelativeLayout.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and cleared before anything else, so a repeated call throws
    // instead of touching a released activity.
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity loses its references to the view tree here. Any later use of these fields
    // inside the activity fails with NullPointerException.
    target.videoView = null;
    target.ivVideo = null;
    target.ivTv = null;
    target.ivPlayCenter = null;
    target.ivPlayStatus = null;
    target.sbVideo = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.rl = null;
    target.ivBack = null;
    target.rl_dlna2 = null;
    target.iv_dlna_play_center2 = null;
    target.tv_dlna_state2 = null;
    target.iv_dlna_volumn_up2 = null;
    target.iv_dlna_volumn_down2 = null;
    target.iv_dlna_con2 = null;
    target.tv_dlna_name2 = null;
    target.tv_dlna_switch2 = null;
    target.tv_dlna_exit2 = null;
    target.tvTime_dlna2 = null;
    target.tvDuration_dlna2 = null;
    target.sb_video_dlna2 = null;
    target.videoBottom = null;
    target.rlTop = null;

    // Each anonymous listener holds the final target parameter, so leaving one set would keep the
    // activity reachable from its view.
    clickedVideoView.setOnClickListener(null);
    clickedVideoView = null;
    clickedIvTv.setOnClickListener(null);
    clickedIvTv = null;
    clickedIvPlayCenter.setOnClickListener(null);
    clickedIvPlayCenter = null;
    clickedIvPlayStatus.setOnClickListener(null);
    clickedIvPlayStatus = null;
    clickedIvBack.setOnClickListener(null);
    clickedIvBack = null;
    clickedIvDlnaPlayCenter2.setOnClickListener(null);
    clickedIvDlnaPlayCenter2 = null;
    clickedIvDlnaVolumnUp2.setOnClickListener(null);
    clickedIvDlnaVolumnUp2 = null;
    clickedIvDlnaVolumnDown2.setOnClickListener(null);
    clickedIvDlnaVolumnDown2 = null;
    clickedIvDlnaCon2.setOnClickListener(null);
    clickedIvDlnaCon2 = null;
    clickedTvDlnaSwitch2.setOnClickListener(null);
    clickedTvDlnaSwitch2 = null;
    clickedTvDlnaExit2.setOnClickListener(null);
    clickedTvDlnaExit2 = null;
  }
}
