/*
 * Binds PostAudioActivity's annotated fields to views found under a root view. It also wires the
 * two image views to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners; it is allowed once, and a second call throws.
 */
package com.bj.yixuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class PostAudioActivity_ViewBinding implements Unbinder {
  private PostAudioActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewAddCoverImg;

  private View viewAddPicture;

  @UiThread
  public PostAudioActivity_ViewBinding(PostAudioActivity target) {
    // With only the activity given, its window's decor view serves as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostAudioActivity_ViewBinding(final PostAudioActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a required view is missing or of the wrong type, and names the field in the
    // message.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_coverImg, "field 'ivAddCoverImg' and method 'onViewClicked'");
    target.ivAddCoverImg = Utils.castView(view, R.id.iv_add_coverImg, "field 'ivAddCoverImg'", ImageView.class);
    viewAddCoverImg = view;
    // The debouncing listener drops a click that comes in right after another one, so a double tap
    // opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture' and method 'onViewClicked'");
    target.ivAddPicture = Utils.castView(view, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    viewAddPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of repeating the work.
    this.target = null;

    target.tb = null;
    target.etContent = null;
    target.ivAddCoverImg = null;
    target.ivVideo = null;
    target.tvProgress = null;
    target.ivAddPicture = null;
    target.llPicture = null;
    target.tvTags = null;
    target.llTag = null;
    target.tvMusic = null;
    target.tvRemark = null;

    viewAddCoverImg.setOnClickListener(null);
    viewAddCoverImg = null;
    viewAddPicture.setOnClickListener(null);
    viewAddPicture = null;
  }
}
