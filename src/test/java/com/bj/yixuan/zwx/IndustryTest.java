/*
 * Tests the industry list, whose tag pages are filled by replies, and an industry article's detail
 * screen. openFirst starts the list, checks the tag titles and taps the first article. It then
 * checks the tag carried in the type extra, starts the detail screen from that intent and waits
 * for its HTML. One test signs in and runs like, collect, comment and related in order, while
 * another stays signed out to see the like refused. A third pulls up on a tag list, using pullUp's
 * simulated drag, to load the next page.
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.IndustryActivity;
import com.bj.yixuan.activity.secondfg.IndustryDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 29: industry information by tag, and an item read, liked, collected, commented and its related item opened. */
public class IndustryTest extends AppTest {

    private IndustryDetailsActivity openFirst() {
        IndustryActivity list = start(IndustryActivity.class, new Intent().putExtra("name", "行业信息"));
        View page = list.getWindow().getDecorView();
        waitFor("the tag pages", () -> texts(page).contains("保健食品市场年度观察"));
        assertTrue(texts(page).containsAll(Arrays.asList("保健行业", "健康行业", "信息资讯", "政策法律")));
        Ui.tap(page, "保健食品市场年度观察");
        Intent intent = started(list, IndustryDetailsActivity.class);
        // The type extra carries the tag of the page the row came from.
        assertEquals("保健行业", intent.getStringExtra("type"));
        IndustryDetailsActivity details = start(IndustryDetailsActivity.class, intent);
        waitFor("the article", () -> Ui.html(details.findViewById(R.id.wv)).contains("保健食品市场持续增长"));
        return details;
    }

    /**
     * Fails with a ClassCastException unless the id names a TextView.
     */
    private static String count(IndustryDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void readLikeCollectCommentAndOpenRelated() {
        signIn(PHONE);
        IndustryDetailsActivity details = openFirst();
        View screen = details.getWindow().getDecorView();
        // The like count starts at 10 in tvReadCount and must read 11 after the like.
        assertEquals("10", count(details, R.id.tvReadCount));
        details.findViewById(R.id.ll_praise).performClick();
        waitFor("the like", () -> count(details, R.id.tvReadCount).equals("11"));
        details.findViewById(R.id.ll_collection).performClick();
        // The collection count in tvLikeCount must reach 4.
        waitFor("the collection", () -> count(details, R.id.tvLikeCount).equals("4"));

        details.findViewById(R.id.ll_comment).performClick();
        // The comment box is the latest dialog, read right after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("很有参考价值");
        dialog.findViewById(R.id.tv_comment).performClick();
        waitFor("the comment", () -> texts(screen).contains("很有参考价值"));

        Ui.tap(screen, "益生菌产品选购指南");
        // The related row's intent is started by hand so the new screen gets its extras.
        IndustryDetailsActivity related = start(IndustryDetailsActivity.class, started(details, IndustryDetailsActivity.class));
        waitFor("the related article", () -> texts(related.getWindow().getDecorView()).contains("益生菌产品选购指南"));
    }

    @Test
    public void pullingUpATagsListLoadsItsNextPage() {
        IndustryActivity screen = start(IndustryActivity.class, new Intent().putExtra("name", "行业信息"));
        waitFor("the first page", () -> withText(screen.getWindow().getDecorView(), "保健食品市场年度观察") != null);
        View row = withText(screen.getWindow().getDecorView(), "保健食品市场年度观察");
        while (!(row instanceof RecyclerView)) row = (View) row.getParent();
        RecyclerView list = (RecyclerView) row;
        // A page holds ten items.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        // Scrolling to the last item and settling puts the list at its end, where an upward pull
        // can load more.
        settle();
        // The drag goes to the list's parent, the layout that handles pulls.
        pullUp((View) list.getParent());
        // The next page adds one item, giving eleven.
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 11);
    }

    /** A finger's upward drag across the view, as far as a screen. */
    private static void pullUp(View view) {
        // All events share this down time, which is what makes them one gesture.
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Sends ten moves 16 ms apart, each 80 px higher. On a 360x640 view the finger starts at
        // (180, 320) and reaches (180, -480) after 160 ms.
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 80, 0));
        }
        // The finger lifts 800 px above the start point, at 176 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, y - 800, 0));
    }

    @Test
    public void likeWithoutSignInIsRefused() {
        IndustryDetailsActivity details = openFirst();
        details.findViewById(R.id.ll_praise).performClick();
        // Without a session the like is refused with a toast.
        waitForToast("请先登录");
        // The count stays at 10.
        assertEquals("10", count(details, R.id.tvReadCount));
    }
}
