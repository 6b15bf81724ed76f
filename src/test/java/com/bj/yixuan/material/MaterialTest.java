package com.bj.yixuan.material;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.api.BackendTest;
import com.bj.yixuan.utils.BJSharePreference;
import com.hjq.bar.TitleBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The material screens' tests: a screen tall enough for every row of a list, files to pick. */
@Config(qualifiers = "h2000dp")
public abstract class MaterialTest extends BackendTest {

    /** Signs in and drops what MainActivity started (its permission request). */
    static void signedIn() {
        shadowOf(signIn(PHONE)).clearNextStartedActivities();
    }

    /** The material centre with its list loaded (the four seed materials). */
    static MaterialCenterActivity centre() {
        MaterialCenterActivity centre = start(MaterialCenterActivity.class);
        waitFor("the materials", () -> remarks(centre.findViewById(R.id.rv_content)).size() == 4);
        return centre;
    }

    /** The remark of each row, top to bottom. */
    static List<String> remarks(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** Parameters of a request as the signed-in user's screens send them. */
    static Map<String, String> session(String... keysAndValues) {
        Map<String, String> map = params(new HashMap<>(), keysAndValues);
        map.put("mid", "" + BJSharePreference.getInstance().get("id", -1));
        map.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        return map;
    }

    static void tapRight(Activity screen) {
        ((TitleBar) screen.findViewById(R.id.tb)).getRightView().performClick();
    }

    /** Taps a row's comment button, types the comment in the sheet and sends it. */
    static void comment(View row, String text) {
        row.findViewById(R.id.ll_comment).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(text);
        sheet.findViewById(R.id.tv_comment).performClick();
    }

    /** Answers the picker the screen opened, as the system does, with the file chosen. */
    static void pick(Activity screen, File file) {
        waitFor("the tap handled", () -> true);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** A small picture of one colour. */
    static File picture(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A media file made by Debian's ffmpeg from its lavfi sources. */
    static File ffmpeg(String name, String... args) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /** Checks that the server keeps at the url what the user picked. */
    static void assertServed(File picked, String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picked.getName(), Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
    }
}
