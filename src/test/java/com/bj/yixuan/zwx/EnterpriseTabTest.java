/*
 * Opens the enterprise tab of MainActivity and checks where each banner, icon, ad, news row,
 * recommendation and title-bar menu item leads. The tab runs on a tall screen so that more of its
 * scrolling content is laid out at once. openTab signs in, clicks the ll_bottom_thirdPage button
 * and waits for the fragment tagged fourPageFragment. It then waits until every section has
 * content. Each test starts from openTab and uses the main field it sets to read launched intents
 * through started().
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.BoutiqueActivity;
import com.bj.yixuan.activity.secondfg.ContactUsActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDetailsActivity;
import com.bj.yixuan.activity.secondfg.EnterpriseDynamicActivity;
import com.bj.yixuan.activity.secondfg.IndustryActivity;
import com.bj.yixuan.activity.secondfg.IntoEnterpriseActivity;
import com.bj.yixuan.activity.secondfg.JoinUsActivity;
import com.bj.yixuan.activity.secondfg.ProduceHallActivity;
import com.bj.yixuan.activity.secondfg.ProductsDetailsActivity;
import com.bj.yixuan.activity.secondfg.SinglePageActivity;
import com.bj.yixuan.activity.firstfg.RecommendDetailsActivity;
import com.bj.yixuan.api.BackendTest;
import com.bj.yixuan.api.HomeApi;
import com.bj.yixuan.utils.BJSharePreference;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 28: the enterprise (4th) tab and where its banner, icons, ads, lists and title-bar menu lead. */
@Config(qualifiers = "w360dp-h1600dp")
public class EnterpriseTabTest extends AppTest {
    /**
     * Set by openTab and needed by every later started() call.
     */
    private MainActivity main;

    private View openTab() {
        main = signIn(PHONE);
        main.findViewById(R.id.ll_bottom_thirdPage).performClick();
        // The fragment is added after the click, so getView is reached only once the tag resolves.
        waitFor("the tab", () -> main.getSupportFragmentManager().findFragmentByTag("fourPageFragment") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("fourPageFragment").getView();
        // The banner counts as ready once its first child has at least one page view.
        waitFor("the five sections", () -> Ui.row(tab, "行业信息") != null && Ui.row(tab, "素材中心") != null
                && Ui.row(tab, "第十家旗舰店开业") != null && Ui.row(tab, "营养粉的三种创意吃法") != null
                && ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        return tab;
    }

    @Test
    public void showsBannerIconsAdsNewsAndRecommendations() {
        View tab = openTab();
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("行业信息", "实力紫薇星", "产品展馆", "企业动态",
                "精选推荐", "品牌宣传片", "素材中心", "第十家旗舰店开业", "公司荣获年度诚信企业称号", "秋季店主培训圆满结束",
                "新品推荐：复合营养粉")));
        // Journal issues are absent because the tab lists only recommended news.
        assertFalse("only recommended news", shown.contains("企业内刊·九月号"));

        Ui.tap(tab, "第十家旗舰店开业");
        // The news row opens enterprise article id 1.
        assertEquals(1, started(main, EnterpriseDetailsActivity.class).getIntExtra("id", -1));
        Ui.tap(tab, "营养粉的三种创意吃法");
        // The recommendation row opens recommended article id 2.
        assertEquals(2, started(main, RecommendDetailsActivity.class).getIntExtra("id", -1));
        tab.findViewById(R.id.tv_enterprise_more).performClick();
        started(main, EnterpriseDynamicActivity.class);
    }

    @Test
    public void pullDownReloadsTheSections() {
        View tab = openTab();
        // The like request uses article id 1 and the stored member id and token, which default to
        // -1 and "" when nothing is stored.
        Map<String, String> like = BackendTest.params(new HashMap<>(), "id", "1", "mid",
                String.valueOf(BJSharePreference.getInstance().get("id", -1)), "token", (String) BJSharePreference.getInstance().get("token", ""));
        // The like is made through HomeApi.enterpriseGood via BackendTest.receive, outside the
        // tab, so only a reload can show it.
        BackendTest.receive((h, w) -> HomeApi.enterpriseGood(like, h, w));
        ((SmartRefreshLayout) tab.findViewById(R.id.srl)).autoRefresh();
        // After the pull-down refresh, the news row shows its date and the raised like count of
        // 15.
        waitFor("the news with its new like", () -> texts(tab).containsAll(Arrays.asList("第十家旗舰店开业", "2024-10-06", "15")));
        Ui.tap(tab, "行业信息");
        // The icons still launch their screens after a refresh.
        started(main, IndustryActivity.class);
    }

    @Test
    public void iconsOpenTheirScreensByType() {
        View tab = openTab();
        Ui.tap(tab, "行业信息");
        // The industry screen receives its title as the name extra.
        assertEquals("行业信息", started(main, IndustryActivity.class).getStringExtra("name"));
        Ui.tap(tab, "实力紫薇星");
        started(main, IntoEnterpriseActivity.class);
        Ui.tap(tab, "产品展馆");
        started(main, ProduceHallActivity.class);
        ((RecyclerView) tab.findViewById(R.id.rl_icon)).scrollToPosition(4);
        // Scrolling the icon list to position 4 first brings the later icons into view.
        Ui.tap(tab, "企业动态");
        started(main, EnterpriseDynamicActivity.class);
        Ui.tap(tab, "加盟须知");
        // The notice icon opens the single-page screen with id "1" as a String.
        assertEquals("1", started(main, SinglePageActivity.class).getStringExtra("id"));
    }

    @Test
    public void bannersAndAdsFollowTheirLinks() {
        View tab = openTab();
        Ui.tap(tab, "品牌宣传片");
        // The promo ad opens the video screen for id 1.
        assertEquals(1, started(main, BannerVideoActivity.class).getIntExtra("id", -1));
        Ui.tap(tab, "精选推荐");
        started(main, BoutiqueActivity.class);
        ViewGroup banner = tab.findViewById(R.id.banner);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The first banner page opens product id 1.
        assertEquals(1, started(main, ProductsDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void titleBarMenuLeadsToJoinAndContact() {
        View tab = openTab();
        ((TitleBar) tab.findViewById(R.id.tb)).getRightView().performClick();
        // Each choice is read from the latest popup, so the menu is opened again before the second
        // choice.
        Ui.tap(Ui.popup(), "加入我们");
        started(main, JoinUsActivity.class);
        ((TitleBar) tab.findViewById(R.id.tb)).getRightView().performClick();
        Ui.tap(Ui.popup(), "联系我们");
        started(main, ContactUsActivity.class);
    }
}
