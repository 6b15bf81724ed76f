/*
 * Exercises the life tab the way ClassTest does the class tab. The tab is reached from the bottom
 * bar or a GoArticleEvent, found by its fragment tag, then browsed by tag, searched, and used to
 * open articles. Article ids travel as the id extra of each Intent a tap fires. Like, collect and
 * comment results are read from the screen's counters and the last toast.
 */
package com.bj.yixuan.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.fourthfg.FourthSearchActivity;
import com.bj.yixuan.event.GoArticleEvent;
import com.bj.yixuan.utils.BJSharePreference;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The life tab (好生活): categories and tags, its search, and reading an article. */
public class LifeTest extends LearnTest {

    /**
     * Throws a NullPointerException if no fragment is tagged secondPageFragment yet, so call it
     * only after the tab exists.
     */
    private static View lifeTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("secondPageFragment").getView();
    }

    @Test
    public void browsesByTagAndOpensAnArticle() {
        MainActivity main = signIn(PHONE);
        tap(main, R.id.ll_bottom_SecondPage);
        settle();
        assertTrue(shows(main, "秋冬季节如何科学进补"));
        // Choosing a tag replaces the list, so its article shows and the default article is gone.
        tap(lifeTab(main), "运动健身");
        settle();
        assertTrue(shows(main, "五分钟办公室拉伸操"));
        assertFalse(shows(main, "秋冬季节如何科学进补"));
        tap(lifeTab(main), "五分钟办公室拉伸操");
        // The tapped article opens with id 2.
        assertEquals(2, started(main, ArticleDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void opensAtTheCategoryAndTagItIsSentTo() {
        MainActivity main = signIn(PHONE);
        settle();
        // The event names a category and a tag as one string, and the checks below expect page
        // index 1 with its tag chosen.
        EventBus.getDefault().post(new GoArticleEvent("19,21"));
        // The new tab is laid out in the next frame, before its categories come back, as on a device.
        frame(main);
        settle();
        assertEquals(1, ((ViewPager) lifeTab(main).findViewById(R.id.view_pager)).getCurrentItem());
        // Its tag shows chosen, as the first page's first tag does.
        int chosen = withText(lifeTab(main), "饮食调养").getCurrentTextColor();
        assertEquals(chosen, withText(lifeTab(main), "出行小贴士").getCurrentTextColor());
        // An unchosen tag must differ in colour, so the equal colours above mean "出行小贴士" is
        // chosen.
        assertNotEquals(chosen, withText(lifeTab(main), "居家收纳").getCurrentTextColor());
    }

    @Test
    public void searchesArticlesByTitle() {
        MainActivity main = signIn(PHONE);
        tap(main, R.id.ll_bottom_SecondPage);
        View tab = lifeTab(main);
        tap(tab, "搜索");
        // An empty box is refused with a toast and starts nothing.
        assertEquals("请输入想搜索的内容！", lastToast());
        ((EditText) tab.findViewById(R.id.et_search)).setText("收纳");
        tap(tab, "搜索");
        FourthSearchActivity search = start(FourthSearchActivity.class, started(main, FourthSearchActivity.class));
        waitFor("the results", () -> shows(search, "小户型收纳的六个妙招"));
        tap(root(search), "小户型收纳的六个妙招");
        // The tapped result opens the article with id 4.
        assertEquals(4, started(search, ArticleDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void searchFindingNothingShowsTheEmptyState() {
        findsNothing(FourthSearchActivity.class);
    }

    @Test
    public void readsAnArticleLikesCollectsAndComments() {
        ArticleDetailsActivity article = article(1);
        assertTrue(shows(article, "讲得很实用，收藏了。"));
        // The article body reaches the WebView through loadDataWithBaseURL, and its data must hold
        // the article text.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("秋冬进补讲究循序渐进"));
        // Here tvReadCount holds the like count and tvLikeCount the collection count, as the taps
        // below show.
        TextView likes = article.findViewById(R.id.tvReadCount), collections = article.findViewById(R.id.tvLikeCount);
        tap(article, R.id.ll_praise);
        settle();
        // One like raises the count from 12 to 13.
        assertEquals("13", likes.getText().toString());
        tap(article, R.id.ll_collection);
        settle();
        assertEquals("6", collections.getText().toString());
        comment(article, "学到了");
        assertEquals("评论成功", lastToast());
        assertTrue(shows(article, "学到了"));
        tap(root(article), "听专家讲：早餐怎么吃才健康");
        // The related article opens with id 3.
        assertEquals(3, started(article, ArticleDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void aSecondLikeTakesTheLikeBack() {
        ArticleDetailsActivity article = article(1);
        TextView likes = article.findViewById(R.id.tvReadCount);
        tap(article, R.id.ll_praise);
        settle();
        assertEquals("13", likes.getText().toString());
        tap(article, R.id.ll_praise);
        settle();
        // The second tap takes the like back, returning the count to 12, so praise toggles.
        assertEquals("12", likes.getText().toString());
    }

    @Test
    public void aLikeFromAnEndedSessionIsRefusedWithTheServersMessage() {
        ArticleDetailsActivity article = article(1);
        // The token is replaced after the article has loaded, so only the like tap runs with it.
        BJSharePreference.getInstance().put("token", "ended");
        tap(article, R.id.ll_praise);
        settle();
        // The refusal shows the account_offline string and leaves the count at 12.
        assertEquals(article.getString(R.string.account_offline), lastToast());
        assertEquals("12", ((TextView) article.findViewById(R.id.tvReadCount)).getText().toString());
    }
}
