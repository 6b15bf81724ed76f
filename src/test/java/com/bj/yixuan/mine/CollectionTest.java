/*
 * Robolectric tests of the collection screen opened from the signed-in Mine tab. Each test queues
 * the backend reply with receive and the user's session, then opens the screen through its
 * tv_collection entry. It uses page to find the ViewPager child whose loaded list shows a known
 * title before acting on it. One test opens an article from its row; the other removes a material
 * through its confirmation dialog and waits for the empty-list text.
 */
package com.bj.yixuan.mine;

import static com.bj.yixuan.api.BackendTest.receive;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.activity.mine.MyCollectionActivity;
import com.bj.yixuan.api.LifeApi;
import com.bj.yixuan.api.MineApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CollectionTest extends MineTest {

    @Test
    public void collectedArticleOpensFromItsTab() {
        mine();
        receive((h, w) -> LifeApi.articleCollection(session("cid", "1"), h, w));
        MyCollectionActivity collection = open(R.id.tv_collection, MyCollectionActivity.class);
        View page = page(collection, "秋冬季节如何科学进补");
        click(row(find(page, "秋冬季节如何科学进补")));
        // The default of -1 makes a missing id extra fail the assertion rather than pass it.
        assertEquals(1, started(collection, ArticleDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void deletedMaterialIsRemovedAfterConfirming() {
        mine();
        receive((h, w) -> MineApi.materialCollection(session("cid", "3"), h, w));
        receive((h, w) -> MineApi.deletePushMaterial(session("cid", "3"), h, w));
        MyCollectionActivity collection = open(R.id.tv_collection, MyCollectionActivity.class);
        View page = page(collection, "新品营养粉到店，欢迎品尝！");
        click(page.findViewById(R.id.ll_collection));
        // The latest dialog is the confirmation that the row tap opened; its delete button sends
        // the removal queued above.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        waitForToast("移除成功!");
        // The same page view is checked again, so the removal must refresh that list in place.
        waitFor("the empty list", () -> texts(page).contains("暂无收藏~"));
    }

    /** The tab page that shows the text once its list arrived. */
    private static View page(MyCollectionActivity screen, String text) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // A one-element array lets the lambda store the match, since a captured local must be
        // effectively final.
        View[] page = new View[1];
        waitFor(text, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (find(pager.getChildAt(i), text) != null) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        return page[0];
    }
}
