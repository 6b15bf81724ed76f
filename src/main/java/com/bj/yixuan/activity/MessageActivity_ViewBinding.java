package com.bj.yixuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.yixuan.R;
import com.hjq.bar.TitleBar;

/**
 * Looks up every bound view once and routes clicks on the three rows to onViewClicked.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * The clickable rows are kept so that unbind can detach their listeners.
     */
    private View view7f090176;

    private View view7f09015d;

    private View view7f09016a;

    /**
     * Binds against the decor view, so the activity's setContentView must already have run.
     */
    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type. The quoted text
        // names the field in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        target.tvServiceMsgCount = Utils.findRequiredViewAsType(source, R.id.tvServiceMsgCount, "field 'tvServiceMsgCount'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tvServiceTime, "field 'tvServiceTime'", TextView.class);
        target.tvCheckMsgCount = Utils.findRequiredViewAsType(source, R.id.tvCheckMsgCount, "field 'tvCheckMsgCount'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvHeadMsgCount = Utils.findRequiredViewAsType(source, R.id.tvHeadMsgCount, "field 'tvHeadMsgCount'", TextView.class);
        target.tvHeadTime = Utils.findRequiredViewAsType(source, R.id.tvHeadTime, "field 'tvHeadTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llServiceMsg, "field 'llServiceMsg' and method 'onViewClicked'");
        target.llServiceMsg = Utils.castView(view, R.id.llServiceMsg, "field 'llServiceMsg'", LinearLayout.class);
        view7f090176 = view;
        // DebouncingOnClickListener ignores repeat clicks until the main looper re-enables it, so
        // a double tap opens ServiceMessageActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCheckResult, "field 'llCheckResult' and method 'onViewClicked'");
        target.llCheckResult = Utils.castView(view, R.id.llCheckResult, "field 'llCheckResult'", LinearLayout.class);
        view7f09015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHeadMsg, "field 'llHeadMsg' and method 'onViewClicked'");
        target.llHeadMsg = Utils.castView(view, R.id.llHeadMsg, "field 'llHeadMsg'", LinearLayout.class);
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * May run only once; a second call throws. The target is cleared first, then the fields are
     * nulled and the listeners removed, so the views stop holding the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.tvServiceMsgCount = null;
        target.tvServiceTime = null;
        target.tvCheckMsgCount = null;
        target.tvTime = null;
        target.tvHeadMsgCount = null;
        target.tvHeadTime = null;
        target.llServiceMsg = null;
        target.llCheckResult = null;
        target.llHeadMsg = null;

        view7f090176.setOnClickListener(null);
        view7f090176 = null;
        view7f09015d.setOnClickListener(null);
        view7f09015d = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
    }
}
