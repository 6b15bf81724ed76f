/*
 * Checks the company introduction pager, the product hall and product detail, a single content
 * page and the join-us page, signing in before each test. Page bodies go into WebViews and are
 * read through Ui.html, which gives the data last passed to loadDataWithBaseURL, or "" when
 * nothing was loaded. The font-size popups are verified through the WebView's WebSettings text
 * size. Collecting a product is a toggle: the first click collects and the second cancels, with a
 * toast each time.
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.IntoEnterpriseActivity;
import com.bj.yixuan.activity.secondfg.JoinUsActivity;
import com.bj.yixuan.activity.secondfg.ProduceHallActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.activity.secondfg.SinglePageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 30, 31, 35, 37: company introduction, product hall and detail, single content page, join us. */
public class CompanyTest extends AppTest {

    @Before
    public void signedIn() {
        signIn(PHONE);
    }

    @Test
    public void introductionPagesByTabWithFontSize() {
        IntoEnterpriseActivity intro = start(IntoEnterpriseActivity.class, new Intent().putExtra("name", "实力紫薇星"));
        View screen = intro.getWindow().getDecorView();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        // The pager holds one page per tab, three in all, and the first page's HTML must already
        // be present.
        waitFor("the first page", () -> pager.getChildCount() == 3
                && Ui.html(pager.getChildAt(0).findViewById(R.id.wv)).contains("公司专注健康产品与服务"));
        assertTrue(texts(screen).containsAll(Arrays.asList("实力紫薇星", "公司简介", "发展历程", "企业荣誉")));

        Ui.tap(intro.findViewById(R.id.magic_indicator4), "发展历程");
        // Tapping the second tab title moves the pager to index 1.
        assertEquals(1, pager.getCurrentItem());
        WebView second = pager.getChildAt(1).findViewById(R.id.wv);
        waitFor("the second page", () -> Ui.html(second).contains("2010年创立"));
        intro.findViewById(R.id.iv_fonts).performClick();
        Ui.tap(Ui.popup(), "大");
        // The "大" choice maps to the LARGEST text size.
        assertEquals(WebSettings.TextSize.LARGEST, second.getSettings().getTextSize());
    }

    @Test
    public void productHallByTagToDetailCollectAndFontSize() {
        ProduceHallActivity hall = start(ProduceHallActivity.class, new Intent().putExtra("name", "产品展馆"));
        View screen = hall.getWindow().getDecorView();
        waitFor("the products", () -> texts(screen).containsAll(Arrays.asList("营养补充", "健康食品", "家居用品", "复合营养粉", "燕麦谷物片")));
        Ui.tap(screen, "复合营养粉");
        ProductsDetailsActivity details = start(ProductsDetailsActivity.class, started(hall, ProductsDetailsActivity.class));
        WebView wv = details.findViewById(R.id.wv);
        waitFor("the product", () -> Ui.html(wv).contains("规格：500克/罐"));
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(Arrays.asList("营养补充", "复合营养粉", "Nutrition Powder")));

        details.findViewById(R.id.iv_collection).performClick();
        // Waiting for the toast before clicking again keeps the collect and cancel replies in
        // order.
        waitForToast("收藏成功");
        details.findViewById(R.id.iv_collection).performClick();
        waitForToast("已取消收藏");
        details.findViewById(R.id.iv_fonts).performClick();
        Ui.tap(Ui.popup(), "小");
        // The "小" choice maps to NORMAL rather than a smaller size.
        assertEquals(WebSettings.TextSize.NORMAL, wv.getSettings().getTextSize());
    }

    @Test
    public void collectingAProductThatDidNotLoadDoesNothing() {
        // No product has id 999, so the detail never loads.
        ProductsDetailsActivity details = start(ProductsDetailsActivity.class, new Intent().putExtra("id", 999));
        settle();
        details.findViewById(R.id.iv_collection).performClick();
        // settle lets any pending reply run before the toast is checked.
        settle();
        // A collect click on an unloaded product shows no success toast.
        assertFalse(ShadowToast.showedToast("收藏成功"));
    }

    @Test
    public void singlePageShowsItsContent() {
        // The id is passed as a String here, matching the getStringExtra read in
        // EnterpriseTabTest.
        SinglePageActivity page = start(SinglePageActivity.class, new Intent().putExtra("id", "1"));
        waitFor("the page", () -> Ui.html(page.findViewById(R.id.wb)).contains("加盟店主需完成培训并通过考核"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("加盟须知"));
    }

    @Test
    public void joinUsShowsThePage() {
        JoinUsActivity join = start(JoinUsActivity.class);
        // The join-us screen needs no extras.
        waitFor("the page", () -> Ui.html(join.findViewById(R.id.wb)).contains("欢迎有志于健康事业的伙伴加盟"));
    }
}
