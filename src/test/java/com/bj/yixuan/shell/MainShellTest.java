/*
 * Main screen tests covering each bottom tab's content, the theme colour and permission request,
 * and the back key. They also cover the startup notice dialog and how the tab fragments behave
 * across a recreate and a repeated tab choice. showsAfterTap taps a tab and waits until the
 * fragment container's texts include an expected title.
 */
package com.bj.yixuan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.MessageDetail;
import com.bj.yixuan.bean.NotificationBean;
import com.bj.yixuan.fragment.FourthFragment;
import com.bj.yixuan.view.AdvertisingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** Jobs 10, 11: the main screen's tabs, theme, permissions and back key; the startup notice. (Job 3: mine.SettingsTest.) */
public class MainShellTest extends AppTest {

    @Test
    public void eachTabShowsTheStandInsContent() {
        MainActivity main = signIn(PHONE);
        // Each tab is identified by one title that its loaded content shows.
        showsAfterTap(main, R.id.ll_bottom_SecondPage, "秋冬季节如何科学进补");
        showsAfterTap(main, R.id.ll_bottom_ClassPage, "营养学入门十讲");
        showsAfterTap(main, R.id.ll_bottom_thirdPage, "实力紫薇星");
        showsAfterTap(main, R.id.ll_bottom_FourPage, "平台小编");
        showsAfterTap(main, R.id.ll_bottom_HomePage, "营养粉");
    }

    @Test
    public void mainTakesTheThemeAndAsksForItsPermissions() {
        MainActivity main = signIn(PHONE);
        TextView life = main.findViewById(R.id.tv_SecondPage);
        // The Life tab label must turn the theme colour #C8161D.
        waitFor("the theme", () -> life.getCurrentTextColor() == Color.parseColor("#C8161D"));
        // Only the most recent permission request is checked, and it must include both camera and
        // fine location.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)));
    }

    @Test
    public void backReturnsHomeAndTwoPressesLeave() {
        MainActivity main = signIn(PHONE);
        showsAfterTap(main, R.id.ll_bottom_ClassPage, "营养学入门十讲");
        // From a non-home tab, the first back switches to home rather than leaving.
        main.onBackPressed();
        waitFor("home", () -> texts(main.findViewById(R.id.fragment)).contains("营养粉"));
        assertFalse(texts(main.findViewById(R.id.fragment)).contains("营养学入门十讲"));
        main.onBackPressed();
        // The second back only warns; the third, pressed right after it, finishes the screen.
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theStartupNoticeOpensTheQuestionnaireOrTheMessage() {
        MainActivity main = signIn(PHONE);
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof AdvertisingDialog && ShadowDialog.getLatestDialog().isShowing());
        // The banner's first child is taken as the ViewPager holding the notices.
        ViewPager notices = (ViewPager) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, notices.getAdapter().getCount());

        // Tapping the first notice opens the questionnaire link with its URL and title.
        tap(currentPage(notices));
        Intent question = waitForStart(main, LinkActivity.class);
        assertEquals(backend.url() + "/static/page/question1", question.getStringExtra("url"));
        assertEquals("店主满意度调查", question.getStringExtra("title"));

        // Advancing the main looper three seconds lets the banner turn to its second notice, which
        // the next tap opens as a message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(currentPage(notices));
        Intent message = started(main, MessageDetail.class);
        assertEquals("国庆假期服务安排", ((NotificationBean) message.getSerializableExtra("bean")).getTitle());
    }

    @Test
    public void theLifeTabSurvivesARecreate() {
        signIn(PHONE);
        // Signed in, the main screen as the system keeps it, so that it can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showsAfterTap(controller.get(), R.id.ll_bottom_SecondPage, "秋冬季节如何科学进补");
        controller.recreate();
        MainActivity main = controller.get();
        // After the recreate, a FourthFragment, the Life tab's fragment, must have been restored
        // by the fragment manager.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FourthFragment));
        // Home must still open from the recreated screen.
        showsAfterTap(main, R.id.ll_bottom_HomePage, "营养粉");
    }

    @Test
    public void theClassTabSurvivesARecreate() {
        signIn(PHONE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        showsAfterTap(controller.get(), R.id.ll_bottom_ClassPage, "营养学入门十讲");
        controller.recreate();
        settle();
        // The Class tab must show its content again after the recreate.
        showsAfterTap(controller.get(), R.id.ll_bottom_ClassPage, "营养学入门十讲");
    }

    @Test
    public void selectingTheLifeTabAgainKeepsOneLifeFragment() {
        MainActivity main = signIn(PHONE);
        showsAfterTap(main, R.id.ll_bottom_SecondPage, "秋冬季节如何科学进补");
        showsAfterTap(main, R.id.ll_bottom_HomePage, "营养粉");
        showsAfterTap(main, R.id.ll_bottom_SecondPage, "秋冬季节如何科学进补");
        // Switching away and back must reuse the Life fragment, not add a second one.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FourthFragment).count());
    }

    private static void showsAfterTap(MainActivity main, int tab, String text) {
        tap(main.findViewById(tab));
        waitFor(text, () -> texts(main.findViewById(R.id.fragment)).contains(text));
    }
}
