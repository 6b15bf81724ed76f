/*
 * Launch-flow tests. They cover the first-run guide, the skip button, and where a returning user
 * lands by the stored isFirstLogin and token. They also cover shared links passed from
 * SplashActivity to MainActivity as the data extra, the terms dialog on LoginActivity, and its
 * role buttons. The last two check the optional update offered when the installed versionName is
 * lowered to 0.9. openLink, pressBack and dialog are shared steps; dialog waits for any showing
 * dialog and returns the latest one.
 */
package com.bj.yixuan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.SplashActivity;
import com.bj.yixuan.activity.Thirdfg.ClassDetailsActivity;
import com.bj.yixuan.activity.UserAgreementAndPrivacyActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.login.ServiceRegisterActivity;
import com.bj.yixuan.login.ShopOwnerRegisterActivity;
import com.bj.yixuan.login.UserLoginActivity;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.view.TermServiceDialog;
import com.bj.yixuan.view.VersionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1, 2, 4, 5, 6: launch and guide, shared links, the terms, the update, the role buttons. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheGuideThenLoginWithItsTerms() {
        Application app = RuntimeEnvironment.getApplication();
        // Started with the package's launch intent, as the launcher opens the app.
        SplashActivity splash = start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewPager guide = splash.findViewById(R.id.vp);
        assertEquals(2, guide.getAdapter().getCount());
        // Tapping the first guide page moves to the second without starting anything.
        tap(currentPage(guide));
        assertEquals(1, guide.getCurrentItem());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A tap on the last page leaves the guide: it starts LoginActivity and finishes the
        // splash.
        tap(currentPage(guide));
        start(LoginActivity.class, started(splash, LoginActivity.class));
        assertTrue(splash.isFinishing());
        // On a first run, the login screen opens with the terms dialog.
        assertTrue(dialog() instanceof TermServiceDialog);
    }

    @Test
    public void skipLeadsToLoginAndAReturningUserGoesWhereTheTokenSays() {
        SplashActivity splash = start(SplashActivity.class);
        tap(splash.findViewById(R.id.tvSkip));
        started(splash, LoginActivity.class);

        // With the guide seen but no token, the splash still goes to login; any non-empty token,
        // here t, sends it to main.
        BJSharePreference.getInstance().put("isFirstLogin", false);
        started(start(SplashActivity.class), LoginActivity.class);
        BJSharePreference.getInstance().put("token", "t");
        started(start(SplashActivity.class), MainActivity.class);
    }

    /** Signed in, opens the shared link as the system does: SplashActivity, then MainActivity with its data. */
    private static MainActivity openLink(String link) {
        signIn(PHONE);
        // Marking the guide as seen makes the splash forward the link instead of showing the
        // guide.
        BJSharePreference.getInstance().put("isFirstLogin", false);
        SplashActivity splash = start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Intent toMain = started(splash, MainActivity.class);
        // The link reaches MainActivity unchanged in the data extra.
        assertEquals(link, toMain.getStringExtra("data"));
        return start(MainActivity.class, toMain);
    }

    @Test
    public void aSharedCourseLinkOpensTheCourse() {
        Intent course = waitForStart(openLink("yixuan.bangju://?YXKC-1"), ClassDetailsActivity.class);
        // The course number in the link becomes the id extra, 1, alongside an rid of 11.
        assertEquals(11, course.getIntExtra("rid", 0));
        assertEquals(1, course.getIntExtra("id", 0));
    }

    @Test
    public void aSharedMaterialLinkOpensTheMaterialCentre() {
        started(openLink("yixuan.bangju://?YXSC"), MaterialCenterActivity.class);
    }

    @Test
    public void aSharedLinkWhoseIdIsNotANumberLeavesMainOnHome() {
        MainActivity main = openLink("yixuan.bangju://?YXKC-abc");
        // A non-numeric id opens nothing: main settles on the home tab and stays open.
        waitFor("home", () -> texts(main.findViewById(R.id.fragment)).contains("营养粉"));
        settle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void theTermsMustBeTickedAndTheAgreementCanBeRead() {
        LoginActivity login = start(LoginActivity.class);
        Dialog terms = dialog();
        tap(login.findViewById(R.id.tvGoLogin));
        // While the terms are unanswered, the go-login button starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        tap(terms.findViewById(R.id.tvConfirm));
        assertEquals("请阅读并同意本隐私条款", lastToast());
        // Confirming without the tick only warns, and the dialog stays open.
        assertTrue(terms.isShowing());

        tap(terms.findViewById(R.id.tvAgreement));
        UserAgreementAndPrivacyActivity page = start(UserAgreementAndPrivacyActivity.class, started(login, UserAgreementAndPrivacyActivity.class));
        WebView text = page.findViewById(R.id.wb);
        // The agreement is loaded into the WebView as data, so the check reads the last
        // loadDataWithBaseURL call.
        waitFor("the agreement", () -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("用户服务协议"));

        tap(terms.findViewById(R.id.ivCheck));
        tap(terms.findViewById(R.id.tvConfirm));
        // Once ticked and confirmed, the dialog closes and isFirstLogin is stored as false.
        assertFalse(terms.isShowing());
        assertFalse((Boolean) BJSharePreference.getInstance().get("isFirstLogin", true));
    }

    @Test
    public void closingTheTermsLeaves() {
        LoginActivity login = start(LoginActivity.class);
        tap(dialog().findViewById(R.id.ivClose));
        // Closing the terms instead of agreeing finishes the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void afterTheTermsEachButtonOpensItsScreen() {
        BJSharePreference.getInstance().put("isFirstLogin", false);
        LoginActivity login = start(LoginActivity.class);
        // Waits for the theme colour to be stored before tapping the buttons.
        waitFor("the theme", () -> BJSharePreference.getInstance().get("color", "").equals("#C8161D"));
        tap(login.findViewById(R.id.tvShopowner));
        started(login, ShopOwnerRegisterActivity.class);
        tap(login.findViewById(R.id.tvServiceUser));
        started(login, ServiceRegisterActivity.class);
        // The two registration buttons leave login open; only go-login finishes it.
        assertFalse(login.isFinishing());
        tap(login.findViewById(R.id.tvGoLogin));
        started(login, UserLoginActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void anOlderInstallIsOfferedTheUpdateAndItsDownload() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        BJSharePreference.getInstance().put("isFirstLogin", false);
        LoginActivity login = start(LoginActivity.class);
        Dialog update = dialog();
        assertTrue(update instanceof VersionDialog);
        // The dialog shows the backend's latest version and its notes.
        assertEquals("1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1. 首页改版；2. 修复已知问题。", ((TextView) update.findViewById(R.id.tv_text)).getText().toString());

        // Confirming opens the download page through an ACTION_VIEW intent.
        tap(update.findViewById(R.id.tvConfirm));
        Intent download = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(backend.url() + "/static/page/download", download.getDataString());

        // Cancelling dismisses the dialog and keeps the login screen.
        tap(update.findViewById(R.id.tvCancel));
        assertFalse(update.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void backOnTheOptionalUpdateClosesOnlyTheDialog() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        BJSharePreference.getInstance().put("isFirstLogin", false);
        LoginActivity login = start(LoginActivity.class);
        Dialog update = dialog();
        // Back on the optional update dismisses it without finishing login.
        pressBack(update);
        assertFalse(update.isShowing());
        assertFalse(login.isFinishing());

        MainActivity main = start(MainActivity.class);
        // MainActivity must show its own update dialog, a new one rather than the dismissed login
        // one.
        waitFor("the update on main", () -> ShadowDialog.getLatestDialog() instanceof VersionDialog && ShadowDialog.getLatestDialog() != update);
        Dialog mainUpdate = dialog();
        pressBack(mainUpdate);
        assertFalse(mainUpdate.isShowing());
        assertFalse(main.isFinishing());
    }

    /** The back key pressed and released on the dialog, as the system delivers it. */
    private static void pressBack(Dialog dialog) {
        // A Dialog acts on back at the key-up that follows a tracked key-down, so both events are
        // sent.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling the main looper runs the dismissal before the caller checks isShowing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialog() {
        // Any showing latest dialog counts, so a dialog still open from an earlier step can be
        // returned.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
