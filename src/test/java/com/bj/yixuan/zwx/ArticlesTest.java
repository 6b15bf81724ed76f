/*
 * Drives the enterprise article screens under Robolectric: the news and journal lists, an
 * article's detail page, the recommended-article page and the boutique tabs. Each test starts an
 * activity and waits until the reply shows the expected texts or WebView HTML. It then taps rows
 * through Ui and checks the extras of the intent that started() hands back for the launched class.
 * The two detail tests share react(), which likes, collects and comments in that order and waits
 * for each update before the next click.
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.activity.secondfg.BoutiqueActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDetailsActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDynamicActivity;
import com.bj.yixuan.view.GetReadyDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Jobs 32, 33, 34: enterprise news and journal, recommended articles, boutique. */
public class ArticlesTest extends AppTest {

    @Before
    public void signedIn() {
        // Signing in first matters because liking without a session is refused, as IndustryTest
        // checks.
        signIn(PHONE);
    }

    /**
     * Casts the view to TextView, so the id must name a text view or the cast throws.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Likes, collects and comments on the open article, as its bottom bar offers. */
    private static void react(Activity details, String likes, String collects) {
        details.findViewById(R.id.ll_praise).performClick();
        // The like count is read from tvReadCount. The wait keeps the collect click from running
        // before the like reply has been applied.
        waitFor("the like", () -> text(details, R.id.tvReadCount).equals(likes));
        details.findViewById(R.id.ll_collection).performClick();
        // The collection count appears in tvLikeCount, and the expected value is compared as exact
        // text.
        waitFor("the collection", () -> text(details, R.id.tvLikeCount).equals(collects));
        details.findViewById(R.id.ll_comment).performClick();
        // The comment box is the latest dialog recorded, so it must be read right after the click,
        // before any other dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("支持一下");
        dialog.findViewById(R.id.tv_comment).performClick();
        // The comment counts as posted once its text shows anywhere in the detail window.
        waitFor("the comment", () -> texts(details.getWindow().getDecorView()).contains("支持一下"));
    }

    @Test
    public void newsAndJournalToDetail() {
        EnterpriseDynamicActivity news = start(EnterpriseDynamicActivity.class, new Intent().putExtra("name", "企业动态"));
        View screen = news.getWindow().getDecorView();
        waitFor("both lists", () -> texts(screen).containsAll(Arrays.asList("企业资讯", "企业内刊",
                "第十家旗舰店开业", "秋季店主培训圆满结束", "企业内刊·九月号", "企业内刊·十月号")));

        Ui.tap(screen, "第十家旗舰店开业");
        // The tap only records an intent, so the detail screen is started from that intent by hand
        // to receive the same extras.
        EnterpriseDetailsActivity details = start(EnterpriseDetailsActivity.class, started(news, EnterpriseDetailsActivity.class));
        waitFor("the article", () -> Ui.html(details.findViewById(R.id.wv)).contains("新店位于市中心"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("企业资讯"));
        // For this article the reply puts the likes at 15 and the collections at 4.
        react(details, "15", "4");
        Ui.tap(details.getWindow().getDecorView(), "公司荣获年度诚信企业称号");
        // The related row opens the same screen again, this time for article id 2.
        assertEquals(2, started(details, EnterpriseDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void anArticleThatDoesNotLoadTakesAwayTheLoadingDialog() {
        // No article has id 999, so the request never fills the page.
        start(EnterpriseDetailsActivity.class, new Intent().putExtra("id", 999));
        settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof GetReadyDialog);
        // The loading dialog must be a GetReadyDialog that was created and then dismissed, so a
        // failed load does not leave the screen covered.
        assertFalse(loading.isShowing());
    }

    @Test
    public void journalFilteredByYearAndMonth() {
        EnterpriseDynamicActivity news = start(EnterpriseDynamicActivity.class);
        View screen = news.getWindow().getDecorView();
        waitFor("the journal", () -> texts(screen).contains("企业内刊·十月号"));
        ((Spinner) news.findViewById(R.id.sn_year)).setSelection(15);
        ((Spinner) news.findViewById(R.id.sn_date)).setSelection(9);
        // With the year and month positions chosen above, the journal list keeps the September
        // issue and drops the October one.
        waitFor("the September issue only", () -> texts(screen).contains("企业内刊·九月号") && !texts(screen).contains("企业内刊·十月号"));
        ((Spinner) news.findViewById(R.id.sn_date)).setSelection(11);
        // Moving to a month with no issues empties the journal list.
        waitFor("an empty month", () -> !texts(screen).contains("企业内刊·九月号"));
        // The news list is unaffected, so the date filter applies only to the journal.
        assertTrue(texts(screen).contains("第十家旗舰店开业"));
    }

    @Test
    public void recommendedArticleReadReactAndRelated() {
        RecommendDetailsActivity details = start(RecommendDetailsActivity.class, new Intent().putExtra("id", 1));
        // The page counts as loaded only once both the WebView body and the first comment have
        // arrived.
        waitFor("the article and its comment", () -> Ui.html(details.findViewById(R.id.wv)).contains("精选多种谷物与植物蛋白")
                && texts(details.getWindow().getDecorView()).contains("口感不错，老人孩子都爱喝。"));
        react(details, "19", "7");
        Ui.tap(details.getWindow().getDecorView(), "新款按摩靠垫上市");
        // The related row reopens the recommendation screen for article id 4.
        assertEquals(4, started(details, RecommendDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void boutiqueTabsOpenRecommendations() {
        BoutiqueActivity boutique = start(BoutiqueActivity.class);
        View screen = boutique.getWindow().getDecorView();
        waitFor("the three tabs", () -> texts(screen).containsAll(Arrays.asList("产品推荐", "产品妙用", "常见问题或维修指南",
                "新品推荐：复合营养粉", "营养粉的三种创意吃法", "按摩靠垫不启动怎么办")));
        // Tapping the tab title switches pages first, so the row tapped next is on the third tab's
        // page.
        Ui.tap(boutique.findViewById(R.id.magic_indicator4), "常见问题或维修指南");
        Ui.tap(screen, "按摩靠垫不启动怎么办");
        // The repair-guide row opens the recommendation screen with id 5.
        assertEquals(5, started(boutique, RecommendDetailsActivity.class).getIntExtra("id", -1));
    }
}
