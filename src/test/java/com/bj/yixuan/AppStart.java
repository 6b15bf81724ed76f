package com.bj.yixuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.List;

/**
 * The app's start with Robolectric as its host (README): the backend stand-in, the launcher intent
 * from the manifest, then each screen the app starts, shown as a user sees it and tapped as a user
 * taps; what the app logs goes to a file, as a device's log would. Sign-in phone: -Dyixuan.phone
 * (default a seed user). Run:
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        File log = new File("target/app-start.log");
        System.setErr(new PrintStream(new FileOutputStream(log), true));
        System.out.println("backend stand-in at " + backend.url() + ", the app's log in " + log);
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ViewPager guide = splash.findViewById(R.id.vp);
        for (int i = 0; i < guide.getAdapter().getCount(); i++) {
            System.out.println("  (guide page " + (guide.getCurrentItem() + 1) + " of " + guide.getAdapter().getCount() + ")");
            tap(currentPage(guide));
        }

        Activity login = follow(splash);
        Dialog terms = dialog();
        tap(terms.findViewById(R.id.ivCheck));
        tap(terms.findViewById(R.id.tvConfirm));
        closeDialogs(login);
        tap(login.findViewById(R.id.tvGoLogin));

        Activity userLogin = follow(login);
        type(userLogin.findViewById(R.id.et_mobile), System.getProperty("yixuan.phone", PHONE));
        int toasts = ShadowToast.shownToastCount();
        tap(userLogin.findViewById(R.id.tvValidate));
        waitFor("the app's answer", () -> ShadowToast.shownToastCount() > toasts);
        System.out.println("  (toast) " + lastToast());
        // a phone that isn't registered gets no code: what the app said ends the start
        if (!lastToast().matches(".*\\d{6}$")) return;
        type(userLogin.findViewById(R.id.et_validate), lastToast().substring(lastToast().length() - 6));
        tap(userLogin.findViewById(R.id.btn_login));
        waitFor("login", userLogin::isFinishing);
        System.out.println("  (toast) " + lastToast());

        Activity main = follow(userLogin);
        closeDialogs(main);
        int[][] tabs = {{R.id.ll_bottom_HomePage, R.id.tv_HomePage}, {R.id.ll_bottom_SecondPage, R.id.tv_SecondPage},
                {R.id.ll_bottom_ClassPage, R.id.tv_ClassPage}, {R.id.ll_bottom_thirdPage, R.id.tv_thirdPage},
                {R.id.ll_bottom_FourPage, R.id.tv_FourPage}};
        for (int[] tab : tabs) {
            tap(main.findViewById(tab[0]));
            View page = main.findViewById(R.id.fragment);
            settle(page);
            System.out.println("== MainActivity / tab " + ((TextView) main.findViewById(tab[1])).getText());
            System.out.println("   " + texts(page));
        }
    }

    /** Starts what the intent names, as the system does, and shows it. */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        show(activity, "");
        return activity;
    }

    private static Activity follow(Activity from) throws ClassNotFoundException {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    private static void show(Activity activity, String part) {
        settle(activity.getWindow().getDecorView());
        System.out.println("== " + activity.getClass().getSimpleName() + (part.isEmpty() ? "" : " / " + part));
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
    }

    /** Runs the looper until what the view shows stops changing (the replies have come). */
    private static void settle(View view) {
        List<?>[] last = {null};
        int[] same = {0};
        waitFor("the screen to settle", () -> {
            List<String> now = texts(view);
            same[0] = now.equals(last[0]) ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 60;
        });
    }

    /** The dialog on top, once shown, with what it says. */
    private static Dialog dialog() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle(dialog.getWindow().getDecorView());
        System.out.println("== " + dialog.getClass().getSimpleName());
        System.out.println("   " + texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    /** Shows and closes with back any popup the screen opened, e.g. an update or a notice. */
    private static void closeDialogs(Activity activity) {
        settle(activity.getWindow().getDecorView());
        Dialog open = ShadowDialog.getLatestDialog();
        if (open != null && open.isShowing()) {
            dialog();
            open.onBackPressed();
        }
        show(activity, "");
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }
}
