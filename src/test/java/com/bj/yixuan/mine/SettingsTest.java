/*
 * Settings screen tests behind the Mine tab. The first picks the large text size and checks both
 * the tick marks and the rules page's WebView, then opens About and runs the version check. The
 * second lowers the installed versionName to 0.9 so that the same check opens the download page.
 * The third fakes a connected mobile network, sends the connectivity broadcast, and expects the
 * network tip only after the cbWifi switch is tapped.
 */
package com.bj.yixuan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.AboutActivity;
import com.bj.yixuan.activity.mine.RulesActivity;
import com.bj.yixuan.activity.mine.SettingsActivity;
import com.bj.yixuan.view.NetworkTipDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class SettingsTest extends MineTest {

    @Test
    public void settingsChangeTextSizeAndShowAboutAndVersion() {
        SettingsActivity settings = open(R.id.tv_settings, SettingsActivity.class);
        click(settings.findViewById(R.id.tvBig));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_big).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.iv_normal).getVisibility());
        // The rules page opens from the Mine tab, so the larger text size must have been kept
        // beyond the settings screen.
        RulesActivity rules = open(R.id.tv_rules, RulesActivity.class);
        assertEquals(WebSettings.TextSize.LARGEST, ((WebView) rules.findViewById(R.id.wb)).getSettings().getTextSize());

        click(settings.findViewById(R.id.llAbout));
        AboutActivity about = start(AboutActivity.class, started(settings, AboutActivity.class));
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version:1.0"));

        click(settings.findViewById(R.id.ll_version));
        // With the installed version left unchanged, the check reports that it is current.
        waitForToast("当前已是最新版本！");
    }

    @Test
    public void olderVersionOpensTheDownloadPage() {
        mine();
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the version name before settings opens makes the version check see an older
        // install.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        SettingsActivity settings = open(R.id.tv_settings, SettingsActivity.class);
        click(settings.findViewById(R.id.ll_version));
        // Peeking leaves the intent queued, so getNextStartedActivity below still returns the
        // download intent.
        waitFor("the download page", () -> shadowOf(settings).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(settings).peekNextStartedActivity().getAction()));
        assertEquals(backend.url() + "/static/page/download", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void mobileDataTipShowsOnlyWhenSwitchedOn() {
        SettingsActivity settings = open(R.id.tv_settings, SettingsActivity.class);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper lets the broadcast receivers run before the dialogs are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // With the switch still off, a mobile connection must not show the tip.
        assertFalse(tipShown());

        click(settings.findViewById(R.id.cbWifi));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tipShown());
    }

    /** The startup notice may open at any time, so every dialog shown counts, not just the last. */
    private static boolean tipShown() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NetworkTipDialog && d.isShowing());
    }
}
