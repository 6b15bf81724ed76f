package com.bj.yixuan.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.customview.FloatWindowManager;
import com.bj.yixuan.dlna.DLNAManager;
import com.bj.yixuan.utils.Utils;

import org.junit.Before;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** What the life, class and detail-screen tests do on a screen, and the host's part for them. */
abstract class LearnTest extends AppTest {

    /**
     * As at a fresh start of the app: no cast device or floating window left from an earlier test.
     * Robolectric's MediaPlayer decodes nothing: every source it is given plays as 3 s of media.
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        for (Field single : new Field[]{DLNAManager.class.getDeclaredField("INSTANCE"),
                FloatWindowManager.class.getDeclaredField("instance")}) {
            single.setAccessible(true);
            single.set(null, null);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Signs in and opens a life article as Utils.goLifeDetailsActivity does, once it has loaded. */
    static ArticleDetailsActivity article(int id) {
        MainActivity main = signIn(PHONE);
        Utils.goLifeDetailsActivity(id, main);
        ArticleDetailsActivity article = start(ArticleDetailsActivity.class, started(main, ArticleDetailsActivity.class));
        settle();
        return article;
    }

    /** Writes a comment in the screen's comment dialog and sends it. */
    static void comment(Activity screen, String text) {
        tap(screen, R.id.ll_comment);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_comment).performClick();
        settle();
    }

    /** A search screen started with a text that matches nothing shows its empty state instead of a list. */
    static void findsNothing(Class<? extends Activity> screen) {
        signIn(PHONE);
        Activity search = start(screen, new Intent().putExtra("search", "火星"));
        settle();
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.srl).getVisibility());
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shows(Activity activity, String text) {
        return texts(root(activity)).contains(text);
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The window (dialog or popup) added last. */
    static View window(Context context) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }


    /** Runs pending fragment changes and lays the window out now, as the next frame would. */
    static void frame(Activity activity) {
        ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
        View window = root(activity);
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
    }

    /** Moves the clock on, running what falls due on the main looper. */
    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
