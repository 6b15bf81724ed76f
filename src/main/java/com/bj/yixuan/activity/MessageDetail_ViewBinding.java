package com.bj.yixuan.activity;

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

/**
 * Binds six views and attaches no click listeners, so unbind only has to null fields.
 */
public class MessageDetail_ViewBinding implements Unbinder {
  private MessageDetail target;

  @UiThread
  public MessageDetail_ViewBinding(MessageDetail target) {
    // Uses the decor view, so ButterKnife.bind in MessageDetail must follow setContentView, as it
    // does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetail_ViewBinding(MessageDetail target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  /**
   * May run only once; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.wv = null;
    target.gtSl = null;
    target.ivTop = null;
  }
}
