/*
 * Fills SinglePageActivity's seven view fields by finding each id in a root view and casting the
 * result to the field's type. A missing id throws an exception that names the field. No click
 * listeners are set here, so the activity wires its own, and unbind clears the fields and refuses
 * a second call.
 */
package com.bj.yixuan.activity.secondfg;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.GoTopScrollView;
import com.hjq.bar.TitleBar;

public class SinglePageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SinglePageActivity target;

  @UiThread
  public SinglePageActivity_ViewBinding(SinglePageActivity target) {
    // The decor view is the search root, so this must run after setContentView, as
    // SinglePageActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SinglePageActivity_ViewBinding(SinglePageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or if the view is not of the requested class.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SinglePageActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.wb = null;
    target.tvTitle = null;
    target.ivMusic = null;
    target.gtSl = null;
    target.ivTop = null;
    target.tvCopyright = null;
  }
}
