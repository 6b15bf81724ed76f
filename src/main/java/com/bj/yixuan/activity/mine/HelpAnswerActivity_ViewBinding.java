/*
 * Fills a HelpAnswerActivity's title bar, title text, web view, scroll view and back-to-top image
 * fields with views found by id, and clears them on unbind. When no root is given, the lookups
 * start from the window's decor view, so they see the layout set by setContentView.
 */
package com.bj.yixuan.activity.mine;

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

public class HelpAnswerActivity_ViewBinding implements Unbinder {
    private HelpAnswerActivity target;

    @UiThread
    public HelpAnswerActivity_ViewBinding(HelpAnswerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpAnswerActivity_ViewBinding(HelpAnswerActivity target, View source) {
        this.target = target;

        // Lookups throw with the quoted field name if an id is missing or its view has another
        // type.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HelpAnswerActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws instead of quietly
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvTitle = null;
        target.wv = null;
        target.gtSl = null;
        target.ivTop = null;
    }
}
