/*
 * Fills LifePageView's three @BindView TextView fields by looking up their ids in a source view,
 * and clears them again on unbind. ButterKnife.bind(this, view) in LifePageView reaches the
 * two-argument constructor with the inflated child as the source. The one-argument form uses the
 * target itself as the source.
 */
package com.bj.yixuan.view.fourthfg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;

public class LifePageView_ViewBinding implements Unbinder {

    private LifePageView            target;

    @UiThread
    public LifePageView_ViewBinding(LifePageView target) {
        this(target, target);
    }

    @UiThread
    public LifePageView_ViewBinding(LifePageView target, View source) {
        this.target = target;
        // A missing id or a view of another type throws, and the message names the field given
        // here.
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LifePageView target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so the later field clears run on the local copy.
        this.target = null;

        target.tvVideo        = null;
        target.tvText        = null;
        target.tvMusic        = null;
    }
}
