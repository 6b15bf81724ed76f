/*
 * Fills the activity's bound view fields from its layout and clears them again. The one-argument
 * constructor searches the window's decor view, and unbind nulls every field and can succeed only
 * once.
 */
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

public class UserAgreementAndPrivacyActivity_ViewBinding implements Unbinder {
    private UserAgreementAndPrivacyActivity target;

    @UiThread
    public UserAgreementAndPrivacyActivity_ViewBinding(UserAgreementAndPrivacyActivity target) {
        // Searches from the decor view, so the activity's content view must already be set when
        // binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAgreementAndPrivacyActivity_ViewBinding(UserAgreementAndPrivacyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, and
        // the quoted field name appears in that error.
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TitleBar.class);
        target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
        target.gtSl = Utils.findRequiredViewAsType(source, R.id.gt_sl, "field 'gtSl'", GoTopScrollView.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAgreementAndPrivacyActivity target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb = null;
        target.wb = null;
        target.tvTitle = null;
        target.ivMusic = null;
        target.gtSl = null;
        target.ivTop = null;
    }
}
