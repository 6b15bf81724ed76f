/*
 * Connects FeedbackActivity's @BindView fields and @OnClick method to the views under a given
 * root. The constructor looks up each id and casts the view to the field's declared type. For the
 * four clickable views it installs a debouncing listener that forwards to onViewClicked and keeps
 * the view in a field. unbind reverses all of this by clearing the target's fields and removing
 * those listeners, and it may run only once.
 */
package com.bj.yixuan.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.bj.yixuan.customview.MyGridView;
import com.hjq.bar.TitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the bindings as already
     * released.
     */
    private FeedbackActivity target;

    /**
     * These four views are kept only so unbind can detach the click listener from each one.
     */
    private View view2131297113;
    private View view2131297062;
    private View view2131297106;
    private View view2131297129;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Binding an Activity uses its window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field when the id is absent, so a layout
        // that drops a bound view fails here at bind time.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.tv_proposal, "field 'tvProposal' and method 'onViewClicked'");
        target.tvProposal = Utils.castView(view, R.id.tv_proposal, "field 'tvProposal'", TextView.class);
        view2131297113 = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier click has been
        // released, so rapid repeat taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
        target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view2131297129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second call throws here instead of dereferencing view fields that were already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tb = null;
        target.tvProposal = null;
        target.tvFeedback = null;
        target.tvOther = null;
        target.etMessage = null;
        target.etTitle = null;
        target.tvSubmit = null;
        target.gridView = null;

        // Removing the listeners stops these views from holding references back to the target.
        view2131297113.setOnClickListener(null);
        view2131297113 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
        view2131297129.setOnClickListener(null);
        view2131297129 = null;
    }
}
