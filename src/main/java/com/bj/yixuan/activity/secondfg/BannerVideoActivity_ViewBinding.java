/*
 * Binds the views of a video screen's layout to fields of BannerVideoActivity and sends clicks on
 * twenty-three of them to the activity's single onViewClicked method. The constructor looks up
 * each view by resource id under one root view, casts it to the field's declared type and stores
 * it in the target. For every clickable view it also keeps its own reference and installs a
 * debouncing click listener. unbind reverses this: it nulls all fifty target fields, then detaches
 * each listener and drops its own references, so the binding can be used for one bind followed by
 * at most one unbind.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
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
import com.hjq.bar.TitleBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the activity being bound plus one reference per clickable view, because unbind needs those
 * views after the activity's own fields have been nulled.
 */
public class BannerVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that makes a second unbind
   * fail.
   */
  private BannerVideoActivity target;

  /**
   * This and the following twenty-two fields hold the clickable views, each paired with one
   * listener installed in the constructor; unbind calls setOnClickListener(null) on every one, so
   * each must be assigned there or unbind will throw a NullPointerException.
   */
  private View ivPlayClickView;

  private View ivTvClickView;

  private View ivPlayStatusClickView;

  private View ivFullClickView;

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
   * Uses the window's decor view as the search root, so lookups cover the whole window; it must
   * run after the activity's content view is set, otherwise the required lookups below fail.
   */
  @UiThread
  public BannerVideoActivity_ViewBinding(BannerVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves every view under source and fails fast: a missing id or a view of the wrong class
   * throws immediately, with the quoted description in the message, rather than leaving a null
   * field.
   */
  @UiThread
  public BannerVideoActivity_ViewBinding(final BannerVideoActivity target, View source) {
    this.target = target;

    // Display-only view: it is found and cast in one step and gets no listener.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // Scratch variable reused for every clickable view, because each one needs a separate find,
    // cast and listener step.
    View view;
    // The description names both the field and the click method, so a failure message points at
    // both bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    // Casting the already-found view keeps one lookup per id while still checking that it is an
    // ImageView.
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Kept here so unbind can still detach the listener after target.ivPlay has been set to null.
    ivPlayClickView = view;
    // The debouncing listener filters rapid repeated taps before forwarding; the anonymous class
    // also captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to this same handler with the view that was tapped, so
        // onViewClicked has to tell them apart, for example by clicked.getId().
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tv, "field 'ivTv' and method 'onViewClicked'");
    target.ivTv = Utils.castView(view, R.id.iv_tv, "field 'ivTv'", ImageView.class);
    ivTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_status, "field 'ivPlayStatus' and method 'onViewClicked'");
    target.ivPlayStatus = Utils.castView(view, R.id.iv_play_status, "field 'ivPlayStatus'", ImageView.class);
    ivPlayStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Time and duration labels for the normal player are bound without listeners; only the
    // activity writes to them.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // The full-screen toggle follows the same find, cast, store and listen sequence as the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFull' and method 'onViewClicked'");
    target.ivFull = Utils.castView(view, R.id.iv_full, "field 'ivFull'", ImageView.class);
    ivFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The seek bar is bound as a plain field, and no listener of any kind is attached to it here.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.video_bottom, "field 'videoBottom'", RelativeLayout.class);
    // Start of the first group of DLNA controls: the play button, volume up and down, the connect
    // icon, the switch and exit labels, and their state, name and progress views.
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter' and method 'onViewClicked'");
    target.ivDlnaPlayCenter = Utils.castView(view, R.id.iv_dlna_play_center, "field 'ivDlnaPlayCenter'", ImageView.class);
    ivDlnaPlayCenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // State label placed between two clickable DLNA buttons; only the buttons get listeners.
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
    // A TextView can be clickable as well, and its cast below checks for TextView instead of
    // ImageView.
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
    // Progress views for the first DLNA panel, bound without listeners.
    target.tvTimeDlna = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna, "field 'tvTimeDlna'", TextView.class);
    target.tvDurationDlna = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna, "field 'tvDurationDlna'", TextView.class);
    target.sbVideoDlna = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna, "field 'sbVideoDlna'", SeekBar.class);
    target.rlDlna = Utils.findRequiredViewAsType(source, R.id.rl_dlna, "field 'rlDlna'", RelativeLayout.class);
    // The title bar comes from an external library type, and the cast fails if the layout uses a
    // different class under this id.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    // The GIF view needs the GIF library's view class in the layout under this id, or the cast
    // throws.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", GifImageView.class);
    // The small video surface is itself clickable, so a tap on the playing video also reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.small_textureView, "field 'smallTextureView' and method 'onViewClicked'");
    target.smallTextureView = Utils.castView(view, R.id.small_textureView, "field 'smallTextureView'", TextureView.class);
    smallTextureViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The full-screen surface is bound but not clickable; clicks in full-screen mode arrive
    // through the controls below and flFull.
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
    // Container for the full-screen top bar, bound only so the activity can show or hide it.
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
    // Full-screen time, duration and seek bar mirror the small player's tvTime, tvDuration and sb,
    // but under separate ids.
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'tvFullTime'", TextView.class);
    target.tvFullDuration = Utils.findRequiredViewAsType(source, R.id.tv_full_duration, "field 'tvFullDuration'", TextView.class);
    target.sbFullVideo = Utils.findRequiredViewAsType(source, R.id.sb_full_video, "field 'sbFullVideo'", SeekBar.class);
    target.rlFullBottom = Utils.findRequiredViewAsType(source, R.id.rl_full_bottom, "field 'rlFullBottom'", RelativeLayout.class);
    // Start of a second set of DLNA controls, each with a 2-suffixed id; they call the same
    // handler, which sees different ids from the first set.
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
    // Second DLNA state label, display-only like tvDlnaState.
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
    // Second DLNA device name label, display-only like tvDlnaName.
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
    // Progress views and container for the second DLNA panel, bound without listeners.
    target.tvTimeDlna2 = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna2, "field 'tvTimeDlna2'", TextView.class);
    target.tvDurationDlna2 = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna2, "field 'tvDurationDlna2'", TextView.class);
    target.sbVideoDlna2 = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna2, "field 'sbVideoDlna2'", SeekBar.class);
    target.rlDlna2 = Utils.findRequiredViewAsType(source, R.id.rl_dlna2, "field 'rlDlna2'", RelativeLayout.class);
    // Full-screen container and its placeholder image are display-only, unlike flFull below.
    target.llFull = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    target.ivFullVideo = Utils.findRequiredViewAsType(source, R.id.iv_full_video, "field 'ivFullVideo'", ImageView.class);
    // Last clickable view; any new clickable binding also needs a field above, a listener here and
    // a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.fl_full, "field 'flFull' and method 'onViewClicked'");
    target.flFull = Utils.castView(view, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    flFullClickView = view;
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
    BannerVideoActivity target = this.target;
    // A second unbind finds target already null and throws, so the caller must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, a repeated call still
    // fails at the check above and does not run the release steps again.
    this.target = null;

    // Nulls every view field the constructor set on the activity; from here on the activity must
    // not use them, because each one reads as null.
    target.ivVideo = null;
    target.ivPlay = null;
    target.ivTv = null;
    target.ivPlayStatus = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.ivFull = null;
    target.sb = null;
    target.videoBottom = null;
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
    target.tb = null;
    target.ivGif = null;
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

    // Detaching each listener breaks the chain from view to anonymous listener to activity, and
    // the held reference is then dropped; the order of these pairs does not matter, but each field
    // must be non-null here.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivTvClickView.setOnClickListener(null);
    ivTvClickView = null;
    ivPlayStatusClickView.setOnClickListener(null);
    ivPlayStatusClickView = null;
    ivFullClickView.setOnClickListener(null);
    ivFullClickView = null;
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
    // Releases the last listener; after this point the binding holds no views and no target.
    flFullClickView.setOnClickListener(null);
    flFullClickView = null;
  }
}
