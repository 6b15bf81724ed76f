/*
 * Tests the contact-us screen: the contact details it shows, copying the phone number, and the
 * navigate button with and without a map app installed. open() signs in, starts the screen and
 * waits for the phone line, so each test begins with the details shown. One test sets the system
 * property yixuan.location to "unknown" for the failed-location case, and clearLocation removes it
 * after every test so it does not carry into the next.
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.ContactUsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 36: contact details over the map, copying them, and navigating with a map app. */
public class ContactUsTest extends AppTest {

    private ContactUsActivity open() {
        signIn(PHONE);
        ContactUsActivity contact = start(ContactUsActivity.class);
        // The phone line is the last thing waited for, and the other assertions rely on it.
        waitFor("the contact details", () -> texts(contact.getWindow().getDecorView()).contains("客服电话：010-88886666"));
        return contact;
    }

    @After
    public void clearLocation() {
        // Runs after each test, so a property set by one test never reaches another.
        System.clearProperty("yixuan.location");
    }

    @Test
    public void showsDetailsOnTheMapCopiesAndFindsNoMapApp() {
        ContactUsActivity contact = open();
        assertTrue(texts(contact.getWindow().getDecorView()).containsAll(Arrays.asList("客服微信：zwx_official",
                "上午09:00-12:00", "下午13:30-18:00", "北京市朝阳区建国路88号健康大厦")));
        // rl_view is the cover shown while locating, and it must be GONE once a location arrives.
        assertEquals("the loading cover is gone once located", View.GONE, contact.findViewById(R.id.rl_view).getVisibility());

        contact.findViewById(R.id.tv_copy_phone).performClick();
        waitForToast("复制成功");
        ClipboardManager clipboard = (ClipboardManager) contact.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the number, without the label shown next to it.
        assertEquals("010-88886666", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Keeps the latest dialog from before the click, so an unchanged reference afterwards
        // shows that no chooser was opened.
        Dialog before = ShadowDialog.getLatestDialog();
        contact.findViewById(R.id.tv_go).performClick();
        waitForToast("手机没有地图软件，请安装后重试！");
        assertEquals("no chooser without a map app", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void navigatesWithTheInstalledMapApp() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering com.autonavi.minimap with the shadow package manager makes the app see that
        // map app as installed, before the screen is started.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        ContactUsActivity contact = open();
        contact.findViewById(R.id.tv_go).performClick();
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The chooser lists only the installed app plus cancel.
        assertEquals(Arrays.asList("高德地图", "取消"), texts(chooser));
        Ui.tap(chooser, "高德地图");
        Intent route = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The data string doubles as the failure message, so a wrong route shows its URI.
        assertTrue(route.getDataString(), route.getDataString().startsWith("androidamap://navi?"));
    }

    @Test
    public void failedLocationIsToldAndCoverRemoved() {
        // Must be set before open() so the screen sees it while locating.
        System.setProperty("yixuan.location", "unknown");
        ContactUsActivity contact = open();
        waitForToast("获取位置信息失败。请开启位置信息后重试！");
        // The loading cover is removed on failure too, so the screen is not left covered.
        assertEquals(View.GONE, contact.findViewById(R.id.rl_view).getVisibility());
    }
}
