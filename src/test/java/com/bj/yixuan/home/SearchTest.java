/*
 * Drives the home tab's search screen through its UI under Robolectric. Each test reaches
 * SearchActivity from the home search box or the home search button, searches a typed, empty or
 * hot term, and waits for result titles in the window's text. openSearch sets the search and
 * screen fields that searchFor and the checks read, so it must run first in any test that uses
 * them. Rewards are found by scanning the shown-dialog record for a CoinDialog that is still
 * showing, and each more link is checked by the Intent it fires.
 */
package com.bj.yixuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.MessageActivity;
import com.bj.yixuan.activity.MessageDetail;
import com.bj.yixuan.activity.firstfg.ClassResultActivity;
import com.bj.yixuan.activity.firstfg.LifeResultActivity;
import com.bj.yixuan.activity.firstfg.ProductResultActivity;
import com.bj.yixuan.activity.firstfg.SearchActivity;
import com.bj.yixuan.view.CoinDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 15: searching everything from the home tab. */
public class SearchTest extends AppTest {
    /**
     * Set by openSearch or, in the home-button test, from the Intent the home screen fired; until
     * then searchFor would throw a NullPointerException.
     */
    private SearchActivity search;
    /**
     * Decor view of the search window; every result check reads its texts.
     */
    private View screen;

    /** Opens the search screen from the home tab's search box, as a user does. */
    private void openSearch() {
        MainActivity main = signIn(PHONE);
        // The tap only fires an Intent, and start turns that captured Intent into a running
        // SearchActivity.
        tap(main.findViewById(R.id.et_search));
        search = start(SearchActivity.class, started(main, SearchActivity.class));
        screen = search.getWindow().getDecorView();
        // Waiting for one known hot term ensures the hot list has loaded before a test taps a term
        // or searches.
        waitFor("the hot terms", () -> texts(screen).contains("按摩靠垫"));
    }

    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(keyword);
        tap(search.findViewById(R.id.tv_search));
    }

    /** The text of the coin dialog shown, or null. */
    private static String coinDialogText() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog shown earlier and then dismissed stays in the shown list, so isShowing
            // filters it out. The texts of its views are joined with no separator, so the whole
            // reward message compares as one string.
            if (dialog instanceof CoinDialog && dialog.isShowing()) return String.join("", texts(dialog.getWindow().getDecorView()));
        }
        // Null means no coin dialog is showing now, which the checks take as no reward.
        return null;
    }

    @Test
    public void keywordShowsItsHitsPerSectionAndIsKeptInHistory() {
        openSearch();
        searchFor("营养");
        // containsAll ends the wait only once every listed title is on screen, whichever section
        // loads last.
        waitFor("the results", () -> texts(screen).containsAll(Arrays.asList("复合营养粉", "新品推荐：复合营养粉",
                "营养粉的三种创意吃法", "营养学入门十讲", "看懂食品营养标签", "素材审核通过：新品营养粉到店")));
        // Tapping the message hit must fire a MessageDetail Intent.
        tap(screen, "素材审核通过：新品营养粉到店");
        started(search, MessageDetail.class);
        // "营养" was typed, not picked from the hot list, so no reward dialog may be showing.
        assertNull("no coins for a term that is not hot", coinDialogText());
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        // Clearing the box brings the history back, and it now holds the term just searched.
        assertTrue(texts(search.findViewById(R.id.ll_history)).contains("营养"));
        tap(search.findViewById(R.id.clean_history));
        // After clean_history the history block is GONE, not just emptied.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        tap(search.findViewById(R.id.tv_cancel));
        started(search, MainActivity.class);
        // Cancel both fires the MainActivity Intent and finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void hotTermGivesCoinsOncePerDay() {
        openSearch();
        tap(search.findViewById(R.id.ftl_text), "进补");
        // The first hot term of the day must bring its results and a 2-coin reward together.
        waitFor("the results and coins", () -> texts(screen).contains("秋冬季节如何科学进补")
                && "恭喜您获得2个健康币!".equals(coinDialogText()));
        settle();
        // Dismissing every shown dialog means a later non-null coinDialogText could only come from
        // a new reward.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        // A different hot term on the same day must bring results but no second reward.
        tap(search.findViewById(R.id.ftl_text), "收纳");
        waitFor("the second results", () -> texts(screen).contains("小户型收纳的六个妙招"));
        assertNull(coinDialogText());
    }

    @Test
    public void homeSearchButtonSearchesTheHotTermShown() {
        MainActivity main = signIn(PHONE);
        // Once loaded, the home box shows the hot term "营养粉" as its text, and the test waits for
        // that before tapping search.
        waitFor("the hot term", () -> "营养粉".contentEquals(((TextView) main.findViewById(R.id.et_search)).getText()));
        tap(main.findViewById(R.id.tv_search));
        Intent intent = started(main, SearchActivity.class);
        // The home search button passes the shown hot term as the title extra.
        assertEquals("营养粉", intent.getStringExtra("title"));
        // Started from that Intent, the screen searches at once, with no typing, and still pays
        // the hot-term reward.
        search = start(SearchActivity.class, intent);
        waitFor("the results and coins", () -> texts(search.getWindow().getDecorView()).contains("复合营养粉")
                && "恭喜您获得2个健康币!".equals(coinDialogText()));
    }

    @Test
    public void emptyBoxSearchesTheFirstHotTerm() {
        openSearch();
        // An empty box falls back to the first hot term, which is written back into the box.
        searchFor("");
        assertEquals("营养粉", ((EditText) search.findViewById(R.id.etSearch)).getText().toString());
        waitFor("the results", () -> texts(screen).contains("复合营养粉"));
    }

    @Test
    public void aSectionShowsAtMostTwoHits() {
        openSearch();
        searchFor("企业");
        waitFor("the results", () -> texts(screen).contains("公司荣获年度诚信企业称号"));
        // All three titles contain "企业", so counting those on screen must give exactly 2, the
        // per-section limit.
        int shown = 0;
        for (String title : Arrays.asList("公司荣获年度诚信企业称号", "企业内刊·九月号", "企业内刊·十月号")) {
            if (texts(screen).contains(title)) shown++;
        }
        assertEquals(2, shown);
    }

    @Test
    public void noHitsShowTheEmptyState() {
        openSearch();
        searchFor("不存在的内容");
        waitFor("the empty state", () -> search.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // With no hits, no "更多" link may show anywhere in the window.
        assertFalse(texts(screen).contains("更多"));
    }

    @Test
    public void messagesAloneAreShownAsHits() {
        openSearch();
        searchFor("审核");
        // "审核" matches a message title only, and the empty state must stay hidden even so.
        settle();
        assertTrue(texts(screen).contains("素材审核通过：新品营养粉到店"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void moreOpensEachSectionsFullResults() {
        openSearch();
        searchFor("进补");
        waitFor("the results", () -> texts(screen).contains("秋冬季节如何科学进补"));
        // The article more link opens LifeResultActivity and passes the term as the keywords
        // extra.
        tap(search.findViewById(R.id.tv_more_article));
        Intent intent = started(search, LifeResultActivity.class);
        assertEquals("进补", intent.getStringExtra("keywords"));
        // The captured Intent is run so the full article list can be read.
        View life = start(LifeResultActivity.class, intent).getWindow().getDecorView();
        waitFor("all articles", () -> texts(life).contains("秋冬季节如何科学进补"));

        // The same search screen is reused for a new term, and the later more links belong to it.
        searchFor("营养");
        waitFor("the results", () -> texts(screen).contains("复合营养粉"));
        tap(search.findViewById(R.id.tv_more_commodity));
        View products = start(ProductResultActivity.class, started(search, ProductResultActivity.class)).getWindow().getDecorView();
        waitFor("all products", () -> texts(products).containsAll(Arrays.asList("复合营养粉", "营养粉的三种创意吃法")));
        tap(search.findViewById(R.id.tv_more_class));
        View classes = start(ClassResultActivity.class, started(search, ClassResultActivity.class)).getWindow().getDecorView();
        waitFor("all courses", () -> texts(classes).containsAll(Arrays.asList("营养学入门十讲", "看懂食品营养标签")));
        tap(search.findViewById(R.id.tv_more_message));
        // For messages, the test checks only that MessageActivity is fired.
        started(search, MessageActivity.class);
    }
}
