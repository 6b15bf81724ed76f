package com.bj.yixuan.zwx;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bj.yixuan.AppTest;

import org.robolectric.RuntimeEnvironment;

/** What the enterprise-section tests do on a screen: tap a shown text, read a page's HTML. */
final class Ui {
    private Ui() {
    }

    /** The first view showing the text that takes taps itself or through a parent (its row). */
    static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
                if (((View) v).hasOnClickListeners()) return (View) v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps that row once a reply has shown it. */
    static void tap(View root, String text) {
        AppTest.waitFor("a row showing " + text, () -> row(root, text) != null);
        row(root, text).performClick();
    }

    /** The content of the popup shown last. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String html(WebView wv) {
        return wv == null || shadowOf(wv).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(wv).getLastLoadDataWithBaseURL().data;
    }
}
