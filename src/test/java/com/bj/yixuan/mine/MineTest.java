package com.bj.yixuan.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.api.BackendTest;
import com.bj.yixuan.utils.BJSharePreference;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The signed-in user's Mine tab and the member-centre screens behind its entries. */
public abstract class MineTest extends AppTest {
    protected MainActivity main;
    protected View mine;

    /** Signs in and shows the 5th bottom tab. */
    protected View mine() {
        main = signIn(PHONE);
        click(main.findViewById(R.id.ll_bottom_FourPage));
        waitFor("the Mine tab", () -> main.getSupportFragmentManager().findFragmentByTag("fivePageFragment") != null);
        mine = main.getSupportFragmentManager().findFragmentByTag("fivePageFragment").getView();
        return mine;
    }

    /** The mid and token the screens send for the signed-in user, with the given params. */
    protected static Map<String, String> session(String... keysAndValues) {
        Map<String, String> user = new HashMap<>();
        user.put("mid", String.valueOf(BJSharePreference.getInstance().get("id", -1)));
        user.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        return BackendTest.params(user, keysAndValues);
    }

    /** Taps a Mine tab entry and starts the screen it opens. */
    protected <T extends Activity> T open(int entry, Class<T> screen) {
        if (mine == null) mine();
        click(mine.findViewById(entry));
        return start(screen, started(main, screen));
    }

    /** The visible view under root showing exactly this text. */
    protected static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (RecyclerView item) holding the view. */
    protected static View row(View inside) {
        while (!(inside.getParent() instanceof RecyclerView)) inside = (View) inside.getParent();
        return inside;
    }

    /** A tap, then the main looper runs: ButterKnife's listeners take one tap per looper turn. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text in the newest showing dialog that has it (a picker's 确定, a confirmation). */
    protected static void tapInDialog(String text) {
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) view = find(dialogs.get(i).getWindow().getDecorView(), text);
        }
        assertNotNull("no view shows " + text, view);
        click(view);
    }
}
