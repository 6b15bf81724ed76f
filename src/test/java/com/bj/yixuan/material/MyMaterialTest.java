/*
 * Tests the user's own works screen and the downloads screen, both opened from the material
 * centre. Each test signs in and seeds the server directly through the API with session()
 * parameters. It then opens the screen from the centre and waits for its lists. The works screen
 * holds four tabs in a ViewPager, and tab() reads each tab's RecyclerView by page index.
 */
package com.bj.yixuan.material;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.MineDownloadActivity;
import com.bj.yixuan.activity.mine.MinePushActivity;
import com.bj.yixuan.api.BJApi;
import com.bj.yixuan.api.MineApi;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Jobs 62 and 63: my works by review status, my downloads. */
public class MyMaterialTest extends MaterialTest {
    /**
     * Remarks of three seed materials, plus PENDING, which the first test posts itself.
     */
    private static final String PICTURES = "新品营养粉到店，欢迎品尝！", AUDIO = "一分钟了解膳食纤维。",
            VIDEO = "周末门店试吃活动现场。", PENDING = "待审的图";

    /**
     * Takes the ViewPager child at index as the tab at that position.
     */
    private static RecyclerView tab(ViewPager pages, int index) {
        return pages.getChildAt(index).findViewById(R.id.rv);
    }

    @Test
    public void myWorksByStatusCommentedAndDeleted() {
        signedIn();
        // Posts a picture material directly, so it starts out pending. It is then expected on top
        // of 已发布 and alone in 待审核, while 已审核 holds the three seed works.
        receive((h, w) -> BJApi.postUploadMaterial(session("type", "image", "tags", "知识", "logo", "/static/img/p.png",
                "source", "/static/img/p.png", "amount", "0", "remark", PENDING), h, w));
        MaterialCenterActivity centre = start(MaterialCenterActivity.class);
        centre.findViewById(R.id.mine_push).performClick();
        MinePushActivity works = start(MinePushActivity.class, started(centre, MinePushActivity.class));
        assertEquals(Arrays.asList("已发布", "待审核", "已审核", "已退回"), texts(works.findViewById(R.id.magic_indicator4)));
        ViewPager pages = works.findViewById(R.id.view_pager);
        waitFor("each tab's works", () -> remarks(tab(pages, 0)).equals(Arrays.asList(PENDING, VIDEO, AUDIO, PICTURES))
                && remarks(tab(pages, 1)).equals(Arrays.asList(PENDING))
                && remarks(tab(pages, 2)).equals(Arrays.asList(VIDEO, AUDIO, PICTURES))
                && texts(pages.getChildAt(3)).equals(Arrays.asList("暂无作品")));
        // A reviewed work shows its status and hides its delete control. The pending work at the
        // top of the first tab shows 待审核 and is deleted below.
        View reviewed = tab(pages, 2).getChildAt(0);
        assertEquals("已审核", ((TextView) reviewed.findViewById(R.id.tv_push)).getText().toString());
        assertEquals(View.GONE, reviewed.findViewById(R.id.ll_delete).getVisibility());

        View pending = tab(pages, 0).getChildAt(0);
        assertEquals("待审核", ((TextView) pending.findViewById(R.id.tv_push)).getText().toString());
        // Comments on child 1 (VIDEO) before deleting child 0. Once VIDEO moves up to position 0,
        // the comment is expected to have moved with it.
        comment(tab(pages, 0).getChildAt(1), "先自评一下");
        waitFor("the comment shown", () -> texts(tab(pages, 0).getChildAt(1)).contains("先自评一下"));
        settle();
        pending.findViewById(R.id.iv_delete).performClick();
        waitForToast("删除成功");
        waitFor("the works left, with the comment", () -> remarks(tab(pages, 0)).equals(Arrays.asList(VIDEO, AUDIO, PICTURES))
                && texts(tab(pages, 0).getChildAt(0)).contains("先自评一下"));
    }

    @Test
    public void myDownloadsCommentedAndRemoved() {
        signedIn();
        // Saves two materials by cid before the screen opens; the downloads list is then expected
        // to show VIDEO above AUDIO.
        receive((h, w) -> MineApi.materialCollection(session("cid", "4"), h, w));
        receive((h, w) -> MineApi.materialCollection(session("cid", "5"), h, w));
        MaterialCenterActivity centre = start(MaterialCenterActivity.class);
        centre.findViewById(R.id.ll_down).performClick();
        MineDownloadActivity downloads = start(MineDownloadActivity.class, started(centre, MineDownloadActivity.class));
        RecyclerView list = downloads.findViewById(R.id.rv);
        waitFor("the saved materials with their comments", () -> remarks(list).equals(Arrays.asList(VIDEO, AUDIO))
                && texts(list).contains("讲得清楚，转给顾客了。"));

        comment(list.getChildAt(1), "收藏了，周末用");
        waitFor("the comment shown", () -> texts(list.getChildAt(1)).contains("收藏了，周末用"));
        // Tapping collection on row 0 (VIDEO) should show 5 at once. The server's collection list
        // should then drop to the single remaining audio.
        list.getChildAt(0).findViewById(R.id.ll_collection).performClick();
        assertEquals("5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_collection)).getText().toString());
        waitFor("the server to keep only the audio", () -> ((List<?>) receive((h, w) ->
                MineApi.getMyCollectionMaterial(session(), h, w)).getData()).size() == 1);
    }

    @Test
    public void noDownloadsSaysSo() {
        signedIn();
        MineDownloadActivity downloads = start(MineDownloadActivity.class);
        // With nothing saved, the tv_null view is expected to become visible.
        waitFor("暂无下载", () -> downloads.findViewById(R.id.tv_null).getVisibility() == View.VISIBLE);
    }
}
