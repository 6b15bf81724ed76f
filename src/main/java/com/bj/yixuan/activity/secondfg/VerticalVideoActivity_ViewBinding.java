/*
 * Binds the views of a video screen's layout onto the fields of a VerticalVideoActivity using
 * ButterKnife, and sends clicks on twelve of those views to the activity's one onViewClicked
 * handler. The constructor looks up each view by id under a source view and casts it to the type
 * of its field. For each clickable view it also keeps a private reference, so that unbind can
 * detach that view's listener later. Call unbind once, after binding: it nulls every bound field,
 * removes every listener, and throws if called a second time.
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

import pl.droidsonroids.gif.GifImageView;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and the null value also marks
   * that this binding has already been cleared.
   */
  private VerticalVideoActivity target;

  /**
   * Each view7f… field keeps one clickable view found in the constructor (this one holds fl_full)
   * only so unbind can remove its click listener; none is read anywhere else.
   */
  private View view7f0900c2;

  private View view7f090120;

  private View view7f090123;

  private View view7f090121;

  private View view7f090122;

  private View view7f090113;

  private View view7f090117;

  private View view7f09011b;

  private View view7f090119;

  private View view7f090115;

  private View view7f09031d;

  private View view7f090317;

  @UiThread
  public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
    // Binds against the window's decor view. The activity's content must therefore already be set,
    // or the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerticalVideoActivity_ViewBinding(final VerticalVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextureView; the quoted string only names the field in that error.
    target.fullTextureView = Utils.findRequiredViewAsType(source, R.id.full_textureView, "field 'fullTextureView'", TextureView.class);
    // Clickable views are fetched once as plain View, then cast for the typed field and kept
    // uncast for the listener; the description names both field and method so a lookup failure
    // reports both.
    view = Utils.findRequiredView(source, R.id.fl_full, "field 'flFull' and method 'onViewClicked'");
    target.flFull = Utils.castView(view, R.id.fl_full, "field 'flFull'", FrameLayout.class);
    view7f0900c2 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
    // been released on the main thread, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same method; the clicked view v, and so its id, is the
        // only thing that tells the handler which control was pressed.
        target.onViewClicked(v);
      }
    });
    target.ivFullVideo = Utils.findRequiredViewAsType(source, R.id.iv_full_video, "field 'ivFullVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_back, "field 'ivFullBack' and method 'onViewClicked'");
    target.ivFullBack = Utils.castView(view, R.id.iv_full_back, "field 'ivFullBack'", ImageView.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_tv, "field 'ivFullTv' and method 'onViewClicked'");
    target.ivFullTv = Utils.castView(view, R.id.iv_full_tv, "field 'ivFullTv'", ImageView.class);
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this top bar get a field but no listener and no private
    // reference.
    target.rlFullTop = Utils.findRequiredViewAsType(source, R.id.rl_full_top, "field 'rlFullTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full_play_center, "field 'ivFullPlayCenter' and method 'onViewClicked'");
    target.ivFullPlayCenter = Utils.castView(view, R.id.iv_full_play_center, "field 'ivFullPlayCenter'", ImageView.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_play_status, "field 'ivFullPlayStatus' and method 'onViewClicked'");
    target.ivFullPlayStatus = Utils.castView(view, R.id.iv_full_play_status, "field 'ivFullPlayStatus'", ImageView.class);
    view7f090122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Time, duration, seek bar and bottom bar are only bound here; any progress or seek listener
    // has to be attached by the activity itself.
    target.tvFullTime = Utils.findRequiredViewAsType(source, R.id.tv_full_time, "field 'tvFullTime'", TextView.class);
    target.tvFullDuration = Utils.findRequiredViewAsType(source, R.id.tv_full_duration, "field 'tvFullDuration'", TextView.class);
    target.sbFullVideo = Utils.findRequiredViewAsType(source, R.id.sb_full_video, "field 'sbFullVideo'", SeekBar.class);
    target.rlFullBottom = Utils.findRequiredViewAsType(source, R.id.rl_full_bottom, "field 'rlFullBottom'", RelativeLayout.class);
    // The views from here to rlDlna2 form a second control group, wired the same way as the
    // full-screen controls above.
    view = Utils.findRequiredView(source, R.id.iv_dlna_back, "field 'ivDlnaBack' and method 'onViewClicked'");
    target.ivDlnaBack = Utils.castView(view, R.id.iv_dlna_back, "field 'ivDlnaBack'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2' and method 'onViewClicked'");
    target.ivDlnaPlayCenter2 = Utils.castView(view, R.id.iv_dlna_play_center2, "field 'ivDlnaPlayCenter2'", ImageView.class);
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // State text, like the other text and seek views in this group, is bound without a listener.
    target.tvDlnaState2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_state2, "field 'tvDlnaState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2' and method 'onViewClicked'");
    target.ivDlnaVolumnUp2 = Utils.castView(view, R.id.iv_dlna_volumn_up2, "field 'ivDlnaVolumnUp2'", ImageView.class);
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2' and method 'onViewClicked'");
    target.ivDlnaVolumnDown2 = Utils.castView(view, R.id.iv_dlna_volumn_down2, "field 'ivDlnaVolumnDown2'", ImageView.class);
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dlna_con2, "field 'ivDlnaCon2' and method 'onViewClicked'");
    target.ivDlnaCon2 = Utils.castView(view, R.id.iv_dlna_con2, "field 'ivDlnaCon2'", ImageView.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDlnaName2 = Utils.findRequiredViewAsType(source, R.id.tv_dlna_name2, "field 'tvDlnaName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2' and method 'onViewClicked'");
    target.tvDlnaSwitch2 = Utils.castView(view, R.id.tv_dlna_switch2, "field 'tvDlnaSwitch2'", TextView.class);
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dlna_exit2, "field 'tvDlnaExit2' and method 'onViewClicked'");
    target.tvDlnaExit2 = Utils.castView(view, R.id.tv_dlna_exit2, "field 'tvDlnaExit2'", TextView.class);
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeDlna2 = Utils.findRequiredViewAsType(source, R.id.tvTime_dlna2, "field 'tvTimeDlna2'", TextView.class);
    target.tvDurationDlna2 = Utils.findRequiredViewAsType(source, R.id.tvDuration_dlna2, "field 'tvDurationDlna2'", TextView.class);
    target.sbVideoDlna2 = Utils.findRequiredViewAsType(source, R.id.sb_video_dlna2, "field 'sbVideoDlna2'", SeekBar.class);
    target.rlDlna2 = Utils.findRequiredViewAsType(source, R.id.rl_dlna2, "field 'rlDlna2'", RelativeLayout.class);
    target.llFull = Utils.findRequiredViewAsType(source, R.id.ll_full, "field 'llFull'", LinearLayout.class);
    // GifImageView comes from the pl.droidsonroids.gif library, so the layout must declare that
    // exact type or the cast check throws.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared on the next lines but is still needed to null
    // the activity's fields.
    VerticalVideoActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so this binding stops holding the activity and any later call
    // hits the guard above.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity no longer reaches these
    // views after unbind.
    target.fullTextureView = null;
    target.flFull = null;
    target.ivFullVideo = null;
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
    target.ivGif = null;

    // Each anonymous listener captures target. Detaching it means a view that outlives this
    // binding no longer keeps the activity alive or calls onViewClicked on it.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090123.setOnClickListener(null);
    view7f090123 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f090122.setOnClickListener(null);
    view7f090122 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
  }
}
