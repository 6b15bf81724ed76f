/*
 * Covers the mine section's activity screens, the rules page and the shop-owner workbench. Each
 * screen is opened through MineTest helpers and checked by finding the seeded server texts in its
 * window.
 */
package com.bj.yixuan.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.ServiceMessageActivity;
import com.bj.yixuan.activity.mine.ActivityCenterActivity;
import com.bj.yixuan.activity.mine.ActivityDetail;
import com.bj.yixuan.activity.mine.CouponActivity;
import com.bj.yixuan.activity.mine.CustomerActivity;
import com.bj.yixuan.activity.mine.InitiateActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.PopularizeActivity;
import com.bj.yixuan.activity.mine.RulesActivity;
import com.bj.yixuan.activity.mine.ShopOwnerActivity;
import com.bj.yixuan.bean.mine.PlayActivityBean;

import org.junit.Test;

import java.util.List;

public class ActivitiesTest extends MineTest {

    @Test
    public void myActivitiesListBothKindsAndOpenTheDetail() {
        // The official activities show first; tv_entity switches to the shop's activities. Tapping
        // a row should pass that activity to the detail screen as the serializable "bean" extra.
        PopularizeActivity popularize = open(R.id.tv_popularize, PopularizeActivity.class);
        View screen = popularize.getWindow().getDecorView();
        waitFor("the official activities", () -> find(screen, "国庆阅读打卡") != null);
        click(popularize.findViewById(R.id.tv_entity));
        waitFor("the shop activities", () -> find(screen, "周末门店试吃") != null);
        click(row(find(screen, "周末门店试吃")));
        PlayActivityBean bean = (PlayActivityBean) started(popularize, ActivityDetail.class).getSerializableExtra("bean");
        assertEquals("周末门店试吃", bean.getTitle());
    }

    @Test
    public void rulesShowTheServersPage() {
        RulesActivity rules = open(R.id.tv_rules, RulesActivity.class);
        WebView page = rules.findViewById(R.id.wb);
        // The rules are expected to arrive as data loaded into the WebView with a base URL. The
        // test waits for the first such load, then checks its text.
        waitFor("the rules", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("活动规则"));
    }

    @Test
    public void activityCentreJoinsAnActivityOnce() {
        mine();
        ActivityCenterActivity centre = start(ActivityCenterActivity.class);
        View screen = centre.getWindow().getDecorView();
        waitFor("the activities", () -> find(screen, "素材分享大赛") != null);
        click(row(find(screen, "素材分享大赛")));
        ActivityDetail detail = start(ActivityDetail.class, started(centre, ActivityDetail.class));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("素材分享大赛"));
        // Joining twice: the first tap should succeed and the second should be refused as already
        // joined, so the signup must be kept.
        click(detail.findViewById(R.id.tv_join));
        waitForToast("报名成功");
        click(detail.findViewById(R.id.tv_join));
        waitForToast("您已报名该活动");
    }

    @Test
    public void shopOwnerWorkbenchOpensItsFiveScreens() {
        ShopOwnerActivity shop = open(R.id.tv_shop_owner, ShopOwnerActivity.class);
        List<String> header = texts(shop.getWindow().getDecorView());
        assertTrue(header.containsAll(List.of("平台小编", PHONE, "北京市朝阳区建国路88号")));
        // Each entry pairs a workbench view id with the screen it should start. The loop taps each
        // one, checks that the screen was started, and starts it.
        Object[][] entries = {{R.id.llVerificate, CouponActivity.class}, {R.id.llCustomerManage, CustomerActivity.class},
                {R.id.llMessage, ServiceMessageActivity.class}, {R.id.llMaterial, MaterialCenterActivity.class},
                {R.id.llActivity, InitiateActivity.class}};
        Activity messages = null;
        for (Object[] entry : entries) {
            click(shop.findViewById((int) entry[0]));
            @SuppressWarnings("unchecked") Class<? extends Activity> screen = (Class<? extends Activity>) entry[1];
            Activity opened = start(screen, started(shop, screen));
            // Keeps the messages screen so that, after all five are opened, its shop notices can
            // be checked.
            if (opened instanceof ServiceMessageActivity) messages = opened;
        }
        View shown = messages.getWindow().getDecorView();
        waitFor("the shop notices", () -> find(shown, "店主满意度调查") != null);
    }
}
