/*
 * Butter Knife binding for PostVideoActivity: the constructor finds each bound view under a root
 * view, stores it in the activity's field and routes the two clickable images to onViewClicked,
 * and unbind reverses all of this.
 */
package com.bj.yixuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

public class PostVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PostVideoActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these two views.
   */
  private View coverImgView;
  private View addPictureView;

  @UiThread
  public PostVideoActivity_ViewBinding(PostVideoActivity target) {
    // With no root view given, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostVideoActivity_ViewBinding(final PostVideoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws instead of returning null when the id is missing or the view has
    // the wrong type.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_coverImg, "field 'ivAddCoverImg' and method 'onViewClicked'");
    target.ivAddCoverImg = Utils.castView(view, R.id.iv_add_coverImg, "field 'ivAddCoverImg'", ImageView.class);
    coverImgView = view;
    // The debouncing listener drops repeated taps that arrive before the first tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture' and method 'onViewClicked'");
    target.ivAddPicture = Utils.castView(view, R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    addPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rbHorizontal = Utils.findRequiredViewAsType(source, R.id.rb_horizontal, "field 'rbHorizontal'", RadioButton.class);
    target.rbVertical = Utils.findRequiredViewAsType(source, R.id.rb_vertical, "field 'rbVertical'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  /**
   * Clears every bound field on the activity and detaches both click listeners; calling it a
   * second time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.tvRemark = null;
    target.rbHorizontal = null;
    target.rbVertical = null;
    target.rg = null;

    // Without this, the listeners would keep a reference to the activity after unbinding.
    coverImgView.setOnClickListener(null);
    coverImgView = null;
    addPictureView.setOnClickListener(null);
    addPictureView = null;
  }
}
