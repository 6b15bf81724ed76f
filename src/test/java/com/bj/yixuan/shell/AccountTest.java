/*
 * Sign-in, registration and logout tests run against the test backend. The registration tests
 * start a form with location permission granted and fill it with fillIn, which also walks the map
 * picker and hands its result back. They then submit with a wrong SMS code and then the right one.
 * The login test checks phone validation and the wrong-code refusal. The logout tests end the
 * session either from a second HTTP client, which signs in with the code parsed from the SMS
 * reply, or from the settings screen, and check that the stored token is cleared.
 */
package com.bj.yixuan.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.MapActivity;
import com.bj.yixuan.activity.mine.SettingsActivity;
import com.bj.yixuan.login.LoginActivity;
import com.bj.yixuan.login.ServiceRegisterActivity;
import com.bj.yixuan.login.ShopOwnerRegisterActivity;
import com.bj.yixuan.login.UserLoginActivity;
import com.bj.yixuan.utils.BJSharePreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Jobs 7, 8, 9, 12, 46: sign-in, the two registrations, forced and chosen logout. */
public class AccountTest extends AppTest {

    @Test
    public void serviceUserRegistersWithTheSmsCodeSignsInAndLandsOnMain() {
        ServiceRegisterActivity form = startForm(ServiceRegisterActivity.class);
        String code = fillIn(form, "13900000021");
        type(form, R.id.et_validate, wrong(code));
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("验证码错误");
        // A refused code keeps the form open, so the same form is resubmitted below.
        assertFalse(form.isFinishing());

        type(form, R.id.et_validate, code);
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("注册成功");
        started(form, UserLoginActivity.class);

        // Signing in with the new phone proves that the account exists; the Mine tab then shows
        // its name and phone.
        MainActivity main = signIn("13900000021");
        tap(main.findViewById(R.id.ll_bottom_FourPage));
        assertTrue(texts(main.findViewById(R.id.fragment)).containsAll(List.of("李四", "13900000021")));
    }

    @Test
    public void shopOwnerRegistersUnderItsOwnTitle() {
        ShopOwnerRegisterActivity form = startForm(ShopOwnerRegisterActivity.class);
        assertTrue(texts(form.findViewById(R.id.tb_service)).contains("店主注册"));
        type(form, R.id.et_validate, fillIn(form, "13900000022"));
        tap(form.findViewById(R.id.btn_submit));
        waitForToast("注册成功");
        started(form, UserLoginActivity.class);
    }

    @Test
    public void aWrongLoginCodeIsRefusedWithItsMessage() {
        UserLoginActivity login = start(UserLoginActivity.class);
        tap(login.findViewById(R.id.tvValidate));
        assertEquals("手机号不能为空", lastToast());
        // A ten-digit number fails the format check.
        type(login, R.id.et_mobile, "1380000000");
        tap(login.findViewById(R.id.tvValidate));
        assertEquals("手机号格式有误，请检查!", lastToast());

        type(login, R.id.et_mobile, PHONE);
        type(login, R.id.et_validate, wrong(smsCode(login)));
        tap(login.findViewById(R.id.btn_login));
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }

    @Test
    public void signingInElsewhereLogsThisDeviceOut() throws IOException {
        // Finishing the signed-in main screen first means the logout is seen by a freshly started
        // one.
        signIn(PHONE).finish();
        signInElsewhere(PHONE);
        MainActivity main = start(MainActivity.class);
        waitFor("the logout", main::isFinishing);
        started(main, LoginActivity.class);
        // Logout clears the stored token to an empty string.
        assertEquals("", BJSharePreference.getInstance().get("token", ""));
    }

    @Test
    public void logOutInSettingsReturnsToLogin() {
        MainActivity main = signIn(PHONE);
        tap(main.findViewById(R.id.ll_bottom_FourPage));
        tap(main.findViewById(R.id.tv_settings));
        SettingsActivity settings = start(SettingsActivity.class, started(main, SettingsActivity.class));
        tap(settings.findViewById(R.id.tv_logout));
        started(settings, LoginActivity.class);
        // Logging out also finishes the main screen that sits behind settings.
        assertTrue(main.isFinishing());
        assertEquals("", BJSharePreference.getInstance().get("token", ""));
    }

    /** The form as LoginActivity opens it, the user having let the app use the location. */
    private static <T extends Activity> T startForm(Class<T> form) {
        // Grants both location permissions before the form starts, matching a user who already
        // allowed location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return start(form);
    }

    /** Fills in the form as a user does, the store address picked on the map; gives the SMS code sent. */
    private static String fillIn(ServiceRegisterActivity form, String phone) {
        type(form, R.id.et_mobile, phone);
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_shopPwd, "8888");
        tap(form.findViewById(R.id.ll_address));
        Intent toMap = started(form, MapActivity.class);
        MapActivity map = start(MapActivity.class, toMap);
        ListView places = map.findViewById(R.id.lv);
        waitFor("the location", () -> places.getAdapter().getCount() > 0);
        // Tapping the first place must finish the map with its result.
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        assertTrue(map.isFinishing());
        // The map's result code and intent are handed to the form by hand, so that its address
        // field gets filled.
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertFalse(((TextView) form.findViewById(R.id.tv_address)).getText().toString().isEmpty());
        return smsCode(form);
    }

    private static String wrong(String code) {
        // Gives a code that always differs from the given one: 000000, or 111111 when the code is
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Another device signs in to the account through the backend, which ends this device's session. */
    private void signInElsewhere(String phone) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String sent = http.newCall(post("/data/api.login/sendsms", "phone", phone, "type", "login")).execute().body().string();
        // Extracts the six digits after the sent-code text; for example, a body containing
        // 验证码已发送：123456 becomes 123456, and a body without that text comes back whole.
        String code = sent.replaceAll(".*验证码已发送：(\\d{6}).*", "$1");
        // Signing in with that code from this second client ends the device's session; the
        // response is closed unread.
        http.newCall(post("/data/api.login/in", "phone", phone, "code", code)).execute().close();
    }

    private Request post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        // form holds key/value pairs in turn; an odd length throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return new Request.Builder().url(backend.url() + path).post(body.build()).build();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }
}
