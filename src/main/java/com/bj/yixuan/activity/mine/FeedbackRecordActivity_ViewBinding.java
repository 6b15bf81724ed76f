/*
 * Fills a FeedbackRecordActivity's title bar, indicator and pager fields with views found by id,
 * and clears them again on unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument one searches from any given root.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
    private FeedbackRecordActivity target;

    @UiThread
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        target.magicIndicator4 = Utils.findRequiredViewAsType(source, R.id.magic_indicator4, "field 'magicIndicator4'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.tb = null;
        target.magicIndicator4 = null;
        target.viewPager = null;
    }
}
