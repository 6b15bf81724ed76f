/*
 * Profile and phone-binding tests behind the Mine tab. The first edits the user info screen end to
 * end: it feeds a generated PNG back through the gallery pick intent and sets the fields through
 * their pickers' default values. It then saves from the title bar and checks the stored name and
 * avatar URL, the coin reward dialog and the age a reopened screen shows. The other two walk the
 * phone change, reading each SMS code from the last toast with smsCode, and check that a wrong
 * code keeps the stored phone.
 */
package com.bj.yixuan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.AccountManageActivity;
import com.bj.yixuan.activity.mine.ModifyMessageActivity;
import com.bj.yixuan.activity.mine.ModifyMobileActivity;
import com.bj.yixuan.activity.mine.UserInfoActivity;
import com.bj.yixuan.utils.BJSharePreference;

import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ProfileTest extends MineTest {

    @Test
    public void editedProfileIsSavedWithAvatarAndEarnsCoins() throws Exception {
        assertTrue(texts(mine()).containsAll(List.of("平台小编", PHONE)));
        UserInfoActivity info = open(R.id.ll_header, UserInfoActivity.class);
        TextView age = info.findViewById(R.id.tv_age);
        // Waiting for the stored 30岁 first makes the later 0岁 checks prove that the edit took
        // effect.
        waitFor("the stored profile", () -> age.getText().toString().equals("30岁"));

        click(info.findViewById(R.id.ivAvatar));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A tiny 4×4 image written to the cache gives the screen a real, decodable file behind
            // the URI.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file to the screen as the result of its own pick intent.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ((EditText) info.findViewById(R.id.etName)).setText("新名字");
        click(info.findViewById(R.id.rb_1));
        click(info.findViewById(R.id.tvHeight));
        // Accepting the height picker's default selection gives 150cm.
        tapInDialog("确定");
        assertEquals("150cm", ((TextView) info.findViewById(R.id.tvHeight)).getText().toString());
        click(info.findViewById(R.id.tvBirthDay));
        // Accepting the date picker's default birthday sets the age shown to 0岁.
        tapInDialog("确定");
        assertEquals("0岁", age.getText().toString());
        click(info.findViewById(R.id.tvAddress));
        tapInDialog("确定");
        assertEquals("广东省广州市天河区", ((TextView) info.findViewById(R.id.tvAddress)).getText().toString());

        click(((TitleBar) info.findViewById(R.id.tb)).getRightView());
        waitForToast("保存成功！");
        assertEquals("新名字", BJSharePreference.getInstance().get("username", ""));
        // The avatar was uploaded: the stored head image is now a path on the test backend.
        assertTrue(((String) BJSharePreference.getInstance().get("headimg", "")).startsWith(backend.url() + "/"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您获得20个健康币!"));
        // A freshly opened info screen must show the saved age, not the 30岁 it loaded before the
        // edit.
        TextView saved = open(R.id.ll_header, UserInfoActivity.class).findViewById(R.id.tv_age);
        waitFor("the saved age", () -> saved.getText().toString().equals("0岁"));
    }

    @Test
    public void boundPhoneIsChangedWithTheNewPhonesSmsCode() {
        AccountManageActivity account = open(R.id.tv_account, AccountManageActivity.class);
        assertTrue(texts(account.getWindow().getDecorView()).contains(PHONE));
        click(account.findViewById(R.id.ll_mobile));
        // This first screen verifies the current phone with its own SMS code before the new number
        // can be entered.
        ModifyMobileActivity old = start(ModifyMobileActivity.class, started(account, ModifyMobileActivity.class));
        click(old.findViewById(R.id.tv_countDown));
        ((EditText) old.findViewById(R.id.etValidate)).setText(smsCode());
        click(old.findViewById(R.id.tvBtn));

        ModifyMessageActivity change = start(ModifyMessageActivity.class, started(old, ModifyMessageActivity.class));
        ((EditText) change.findViewById(R.id.et_new_mobile)).setText("13900000077");
        click(change.findViewById(R.id.tv_countDown));
        ((EditText) change.findViewById(R.id.et_countDown)).setText(smsCode());
        click(change.findViewById(R.id.tv_complete));
        // Completing the change returns to the account screen; starting it from that intent shows
        // the new number.
        Intent back = waitForStart(change, AccountManageActivity.class);
        waitForToast("手机号修改成功");

        account = start(AccountManageActivity.class, back);
        assertTrue(texts(account.getWindow().getDecorView()).contains("13900000077"));
    }

    @Test
    public void wrongSmsCodeLeavesThePhoneBound() {
        mine();
        ModifyMessageActivity change = start(ModifyMessageActivity.class);
        ((EditText) change.findViewById(R.id.et_new_mobile)).setText("13900000077");
        click(change.findViewById(R.id.tv_countDown));
        ((EditText) change.findViewById(R.id.et_countDown)).setText("000000".equals(smsCode()) ? "111111" : "000000");
        // The code typed above is 000000, or 111111 when the real code is 000000, so it never
        // matches.
        click(change.findViewById(R.id.tv_complete));
        waitForToast("验证码错误");
        assertEquals(PHONE, BJSharePreference.getInstance().get("phone", ""));
        assertFalse(change.isFinishing());
    }

    /** The code the backend stand-in sent, which it shows in its reply. */
    private static String smsCode() {
        // The toast must end in six digits; for a toast ending in 482913, the last six characters,
        // 482913, are returned.
        waitFor("the SMS code", () -> lastToast() != null && lastToast().matches(".*\\d{6}$"));
        String sms = lastToast();
        return sms.substring(sms.length() - 6);
    }
}
