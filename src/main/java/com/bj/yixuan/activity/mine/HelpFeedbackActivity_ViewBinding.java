/*
 * Binds HelpFeedbackActivity's eleven view fields by id and connects its two feedback views to
 * onViewClicked. Both clickable views are kept in fields so unbind can remove their listeners
 * after it nulls the activity's fields. The one-argument constructor searches from the window's
 * decor view, and unbind may run only once.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.LinearLayoutForListView;
import com.hjq.bar.TitleBar;
import com.viewpagerindicator.CirclePageIndicator;

public class HelpFeedbackActivity_ViewBinding implements Unbinder {
    private HelpFeedbackActivity target;

    /**
     * Held only so unbind can detach the click listener set on this view.
     */
    private View tvFeedbackClickView;

    private View rlFeedbackClickView;

    @UiThread
    public HelpFeedbackActivity_ViewBinding(HelpFeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it.
     */
    @UiThread
    public HelpFeedbackActivity_ViewBinding(final HelpFeedbackActivity target, View source) {
        this.target = target;

        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        View view;
        // The quoted text names both the field and the click method, so a missing view reports
        // which of the two needed it.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before storing it.
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        tvFeedbackClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so each tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivEnter = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", LinearLayoutForListView.class);
        target.cpIndicator = Utils.findRequiredViewAsType(source, R.id.cp_indicator, "field 'cpIndicator'", CirclePageIndicator.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        // Follows the same pattern as tv_feedback: lookup, type check, remembered view, and
        // debounced forwarding to the same method.
        view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onViewClicked'");
        target.rlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
        rlFeedbackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
        target.tvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpFeedbackActivity target = this.target;
        // Throws on a second call because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvFeedback = null;
        target.ivEnter = null;
        target.vp = null;
        target.lv = null;
        target.cpIndicator = null;
        target.llHeader = null;
        target.rlFeedback = null;
        target.tv = null;
        target.tvWx = null;
        target.tvCopyWx = null;

        // Listeners are removed last so the views no longer call into the activity, and the
        // remembered views are then nulled.
        tvFeedbackClickView.setOnClickListener(null);
        tvFeedbackClickView = null;
        rlFeedbackClickView.setOnClickListener(null);
        rlFeedbackClickView = null;
    }
}
