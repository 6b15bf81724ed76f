/*
 * Fills PostPicActivity's six view fields by finding each id in a source view and casting it to
 * the field's type, and sets them back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as the source.
 */
package com.bj.yixuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.MyGridView;
import com.hjq.bar.TitleBar;

public class PostPicActivity_ViewBinding implements Unbinder {
  private PostPicActivity target;

  @UiThread
  public PostPicActivity_ViewBinding(PostPicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPicActivity_ViewBinding(PostPicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPicActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.etContent = null;
    target.tvTags = null;
    target.llTag = null;
    target.tvRemark = null;
    target.gridView = null;
  }
}
