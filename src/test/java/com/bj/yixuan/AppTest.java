package com.bj.yixuan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.yixuan.login.UserLoginActivity;
import com.bj.yixuan.network.NetworkWrapper;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.view.AdvertisingDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.BackendServer;

/**
 * Shared by the app's tests: the backend stand-in in-process with yixuan.backend pointing at it,
 * screens started as the system starts them, and waits for the replies the screens get.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A user of the backend's seed data. */
    public static final String PHONE = "13800000001";
    protected BackendServer backend;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // Each test has a new application and main looper, so what a process keeps must not come
        // from the last test: the stored settings, and ButterKnife's tap guard, left off when the
        // looper reset dropped the runnable that turns it back on.
        setStatic(BJSharePreference.class, "sInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        backend = BackendServer.start(0);
        System.setProperty("yixuan.backend", backend.url());
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopBackend() {
        System.clearProperty("yixuan.backend");
        backend.stop();
    }

    /** The screens a test leaves subscribed must not hear the next test's events. */
    @After
    public void dropSubscribers() throws ReflectiveOperationException {
        setStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds: replies arrive from OkHttp's threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            LockSupport.parkNanos(5_000_000);
        }
    }

    /**
     * Waits until every request sent has been answered and its reply handled, drawing a frame
     * whenever nothing is left to wait for, until a frame sends no new request.
     */
    public static void settle() {
        Dispatcher requests;
        try {
            Field client = NetworkWrapper.class.getDeclaredField("mClient");
            client.setAccessible(true);
            requests = ((OkHttpClient) client.get(NetworkWrapper.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        BooleanSupplier quiet = () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle();
        do {
            waitFor("the replies", quiet);
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        } while (!quiet.getAsBoolean());
    }

    private static final Duration FRAME = Duration.ofMillis(16);

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the activity started last, which the test then starts as the system would. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(expected.getName()));
        return next;
    }

    /** Waits until the screen has started the expected one (e.g. once a reply came) and gives its intent. */
    public static Intent waitForStart(Activity from, Class<? extends Activity> expected) {
        waitFor("the start of " + expected.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(expected.getName());
        });
        return started(from, expected);
    }

    /** Waits for a toast with the given text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> ShadowToast.showedToast(text));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The pager's page on screen: where its scroll comes to rest (Robolectric draws no frames). */
    public static View currentPage(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page on screen");
    }

    /** Taps the view as a user does and runs what the tap sets going on the main looper. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view whose text is the given one, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text shown under root: its nearest tappable view, or its row of a list. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView)) {
            assertTrue("nothing takes a tap on " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            tap(view);
        } else {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Asks the screen for an SMS code (its tvValidate) and reads the code from the toast, as a user does. */
    public static String smsCode(Activity screen) {
        int shown = ShadowToast.shownToastCount();
        screen.findViewById(R.id.tvValidate).performClick();
        waitFor("the SMS code", () -> ShadowToast.shownToastCount() > shown && lastToast().matches(".*\\d{6}$"));
        return lastToast().substring(lastToast().length() - 6);
    }

    /**
     * Signs in as a user does: asks for an SMS code, reads it from the toast, logs in, and waits for
     * the startup notice MainActivity opens (so it can't come up later in front of what a test opens).
     */
    public static MainActivity signIn(String phone) {
        UserLoginActivity login = start(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.et_validate)).setText(smsCode(login));
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        MainActivity main = start(MainActivity.class, started(login, MainActivity.class));
        waitFor("the startup notice", () -> ShadowDialog.getLatestDialog() instanceof AdvertisingDialog);
        return main;
    }
}
