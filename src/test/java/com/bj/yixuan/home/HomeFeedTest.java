/*
 * Drives MainActivity's home feed after sign-in and follows each kind of link it offers. openHome
 * waits until the feed's sections, banner pages, unread badge and hot search term have arrived. It
 * then clears the queued activity starts, so each started check sees only intents from the taps
 * that follow. Banner pages, icons, ads and feed rows are tapped, and the started activity or its
 * id extra is checked. Links that switch tabs are checked through lifePage, which reads the
 * visible life tab's pager.
 */
package com.bj.yixuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.Thirdfg.ClassDetailsActivity;
import com.bj.yixuan.activity.Thirdfg.CoureseDetailsActivity;
import com.bj.yixuan.activity.firstfg.LifeTipsActivity;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.mine.ActivityCenterActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.MyCoinActivity;
import com.bj.yixuan.activity.mine.ShopOwnerActivity;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.BoutiqueActivity;
import com.bj.yixuan.activity.secondfg.ProduceHallActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.fragment.FourthFragment;
import com.bj.yixuan.fragment.ThirdFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

/** Jobs 13 and 14: the home feed, and where its banner, icons and ads lead (a tall screen, so the feed lays out every section). */
@Config(qualifiers = "w360dp-h4000dp")
public class HomeFeedTest extends AppTest {
    /**
     * Set by openHome, so tests that skip it, such as lifeTipsCodeScreenListsTheTips, must not use
     * these fields.
     */
    private MainActivity main;
    private View home;

    /** Signs in and waits until every section of the home feed has arrived. */
    private void openHome() {
        main = signIn(PHONE);
        // home is the view whose texts all the feed checks read.
        home = main.findViewById(R.id.fragment);
        ViewGroup banner = main.findViewById(R.id.banner);
        TextView badge = main.findViewById(R.id.tv_msg);
        TextView hotTerm = main.findViewById(R.id.et_search);
        // The banner's first child holds its pages. A non-empty pager, a visible badge and a
        // filled hot term show that those requests have returned too.
        waitFor("the home feed", () -> texts(home).containsAll(Arrays.asList("产品展馆", "营养课堂", "热点排行",
                "秋冬进补正当时", "关于我们", "精品课程", "营养学入门十讲", "健康生活", "秋冬季节如何科学进补", "生活小贴士",
                "小户型收纳的六个妙招")) && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0
                && badge.getVisibility() == View.VISIBLE && hotTerm.getText().length() > 0);
        Shadows.shadowOf(main).clearNextStartedActivities();
    }

    /** The category page the life tab shows, or -1 while another tab is shown. */
    private int lifePage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments can stay attached while hidden, so only a visible one with a view counts.
            if (f instanceof FourthFragment && f.isVisible() && f.getView() != null) {
                return ((ViewPager) f.getView().findViewById(R.id.view_pager)).getCurrentItem();
            }
        }
        return -1;
    }

    @Test
    public void homeShowsEverySectionOfTheFeed() {
        openHome();
        assertEquals("营养粉", ((TextView) main.findViewById(R.id.et_search)).getText().toString());
        assertEquals("6", ((TextView) main.findViewById(R.id.tv_msg)).getText().toString());
        // Counts three banner pages from the pager adapter rather than from laid-out children.
        assertEquals(3, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        List<String> shown = texts(home);
        // Section order follows text order in texts(home). indexOf would give -1 for a missing
        // title, but openHome has already waited for every one of them.
        assertTrue("each section in its own slot", shown.indexOf("热点排行") < shown.indexOf("健康生活")
                && shown.indexOf("健康生活") < shown.indexOf("精品课程") && shown.indexOf("精品课程") < shown.indexOf("生活小贴士"));
    }

    @Test
    public void feedItemsOpenTheirDetails() {
        openHome();
        tap(home, "五分钟办公室拉伸操");
        // Each tap is checked against the id extra of the article it opens; for example,
        // 长途自驾出行前的检查清单 gives 5.
        assertEquals(2, started(main, ArticleDetailsActivity.class).getIntExtra("id", 0));
        tap(home, "长途自驾出行前的检查清单");
        assertEquals(5, started(main, ArticleDetailsActivity.class).getIntExtra("id", 0));
        tap(home, "三高人群的饮食调理");
        // The course detail is checked with waitForStart, because it is not started at the moment
        // of the tap.
        assertEquals(2, waitForStart(main, CoureseDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void pullingDownReloadsTheFeed() {
        openHome();
        View row = (View) withText(home, "关于我们").getParent();
        // The read count sits in tv_hot_praise of the ad's row, reached through the title's
        // parent.
        assertEquals("30", ((TextView) row.findViewById(R.id.tv_hot_praise)).getText().toString());
        // Opening the ad is what should raise its count from 30 to 31.
        tap(home, "关于我们");
        SmartRefreshLayout srl = main.findViewById(R.id.srl);
        waitFor("the ad's new read count", () -> {
            // A refresh is requested on every poll, so a reload that ran before the open was
            // recorded is followed by another.
            srl.autoRefresh();
            // The row is looked up again on each poll, because a reload can replace the views and
            // leave the title briefly absent.
            TextView now = withText(home, "关于我们");
            return now != null && "31".contentEquals(((TextView) ((View) now.getParent()).findViewById(R.id.tv_hot_praise)).getText());
        });
    }

    @Test
    public void moreLinksOpenTheLifeTabOnTheirCategory() {
        openHome();
        // 更多 is searched only inside the 生活小贴士 section's parent, which keeps any other section's
        // 更多 out of the tap.
        tap((View) withText(home, "生活小贴士").getParent(), "更多");
        // Page 1 of the life tab is the 生活妙招 category.
        waitFor("the life tab on 生活妙招", () -> lifePage() == 1);
    }

    @Test
    public void bannerIconsAndAdsOpenWhatTheyLinkTo() {
        openHome();
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner pager's first child is its first page, which links to article 1.
        tap(pager.getChildAt(0));
        assertEquals(1, started(main, ArticleDetailsActivity.class).getIntExtra("id", 0));
        tap(home, "产品展馆");
        started(main, ProduceHallActivity.class);
        tap(home, "关于我们");
        LinkActivity page = start(LinkActivity.class, started(main, LinkActivity.class));
        // The ad loads a page URL under backend.url() into the WebView and shows its title on the
        // screen.
        assertEquals(backend.url() + "/static/page/about", Shadows.shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("关于我们"));
    }

    @Test
    public void enterpriseTabBannerAndAdsFollowTheirCodes() {
        openHome();
        // The ll_bottom_thirdPage button shows the fragment tagged fourPageFragment, and that
        // fragment's banner and ads are checked.
        tap(main.findViewById(R.id.ll_bottom_thirdPage));
        View tab = main.getSupportFragmentManager().findFragmentByTag("fourPageFragment").getView();
        ViewGroup banner = tab.findViewById(R.id.banner);
        waitFor("the enterprise tab", () -> texts(tab).contains("品牌宣传片") && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        // The tab's banner leads to product 1, and its 品牌宣传片 ad opens video 1.
        assertEquals(1, started(main, ProductsDetailsActivity.class).getIntExtra("id", 0));
        tap(tab, "品牌宣传片");
        assertEquals(1, started(main, BannerVideoActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void lifeTipsCodeScreenListsTheTips() {
        signIn(PHONE);
        // Started directly rather than through a home link, so openHome is not needed here.
        LifeTipsActivity tips = start(LifeTipsActivity.class);
        View list = tips.findViewById(R.id.rv);
        waitFor("the tips", () -> texts(list).containsAll(Arrays.asList("小户型收纳的六个妙招", "三步叠好衬衫不起皱")));
        tap(list, "三步叠好衬衫不起皱");
        assertEquals(6, started(tips, ArticleDetailsActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void eachLinkCodeOpensItsScreenOrTab() {
        openHome();
        tap(home, "精选推荐");
        started(main, BoutiqueActivity.class);
        tap(home, "素材中心");
        started(main, MaterialCenterActivity.class);
        tap(home, "我的星币");
        started(main, MyCoinActivity.class);
        // iv_gif leads to the same screen as the 素材中心 icon.
        tap(main.findViewById(R.id.iv_gif));
        started(main, MaterialCenterActivity.class);
        tap(home, "复合营养粉新品");
        assertEquals(1, started(main, ProductsDetailsActivity.class).getIntExtra("id", 0));
        tap(home, "营养学入门十讲上线");
        // The class detail also needs waitForStart, like the course detail in
        // feedItemsOpenTheirDetails.
        assertEquals(1, waitForStart(main, ClassDetailsActivity.class).getIntExtra("id", 0));
        tap(home, "店主专区");
        started(main, ShopOwnerActivity.class);
        tap(home, "生活小贴士合集");
        started(main, LifeTipsActivity.class);
        tap(home, "活动中心");
        started(main, ActivityCenterActivity.class);
        tap(home, "热门课堂");
        // 热门课堂 switches tabs instead of starting a screen, so the check is a visible
        // ThirdFragment.
        waitFor("the class tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ThirdFragment && f.isVisible()));
        // Returning to the home tab after each tab switch lets the next label be tapped on the
        // home feed.
        tap(main.findViewById(R.id.ll_bottom_HomePage));
        tap(home, "热门生活内容");
        // 热门生活内容 opens the life tab on page 0, while 生活妙招 below opens it on page 1.
        waitFor("the life tab", () -> lifePage() == 0);
        tap(main.findViewById(R.id.ll_bottom_HomePage));
        tap(home, "生活妙招");
        waitFor("the life tab on 生活妙招", () -> lifePage() == 1);
    }
}
