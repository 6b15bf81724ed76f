/*
 * Exercises the material centre against the test backend. Each test signs in and opens the centre
 * through centre(), which returns once four rows show. It then taps row views by position and
 * checks what the screen shows, which screen it starts, or what the server returns. Rows are
 * addressed by index 0 to 3, in the order PICTURES, AUDIO, VIDEO, PORTRAIT that the first test
 * asserts, so most tests depend on that seed order. Some tests read state back through MineApi
 * with session() parameters, to check that a change was kept beyond the screen.
 */
package com.bj.yixuan.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.BJImagePreviewActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.ShowAllCommentActivity;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.VerticalVideoActivity;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.entity.MaterialEntity;
import com.bj.yixuan.media.AudioPLayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

/** Jobs 57 and 58: browsing the material centre and using a material. */
public class MaterialCenterTest extends MaterialTest {
    /**
     * Remarks of the four seed materials, in the centre's default order. The row indexes used
     * below refer to these in turn: 0 is PICTURES and 3 is PORTRAIT.
     */
    private static final String PICTURES = "新品营养粉到店，欢迎品尝！", AUDIO = "一分钟了解膳食纤维。",
            VIDEO = "周末门店试吃活动现场。", PORTRAIT = "竖屏看按摩靠垫怎么用。";

    /**
     * Casts the found view to TextView, so the id must name a text view inside the given row or
     * window.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void browseSortedEitherWayAndByTag() {
        signedIn();
        MaterialCenterActivity centre = centre();
        RecyclerView list = centre.findViewById(R.id.rv_content);
        assertEquals(Arrays.asList(PICTURES, AUDIO, VIDEO, PORTRAIT), remarks(list));

        // The same ll_third control is tapped twice and is expected to flip the order. The first
        // tap gives fewest likes first: AUDIO, PORTRAIT, PICTURES, VIDEO. The second gives the
        // exact reverse: VIDEO, PICTURES, PORTRAIT, AUDIO.
        centre.findViewById(R.id.ll_third).performClick();
        waitFor("fewest likes first", () -> remarks(list).equals(Arrays.asList(AUDIO, PORTRAIT, PICTURES, VIDEO)));
        centre.findViewById(R.id.ll_third).performClick();
        waitFor("most likes first", () -> remarks(list).equals(Arrays.asList(VIDEO, PICTURES, PORTRAIT, AUDIO)));

        RecyclerView tags = centre.findViewById(R.id.rv_type);
        // Tags are expected in this order, so child 1 tapped below is 活动, and only the VIDEO
        // material carries it.
        assertEquals(Arrays.asList("产品", "活动", "知识"), texts(tags));
        tags.getChildAt(1).findViewById(R.id.tvName).performClick();
        waitFor("the 活动 materials", () -> remarks(list).equals(Arrays.asList(VIDEO)));
    }

    /** On the last row, whose comments came in before the list was shown. */
    @Test
    public void likeCollectAndCommentAreShownAndKept() {
        signedIn();
        RecyclerView list = centre().findViewById(R.id.rv_content);
        // Row 3 is PORTRAIT.
        View row = list.getChildAt(3);
        row.findViewById(R.id.ll_praise).performClick();
        row.findViewById(R.id.ll_collection).performClick();
        // Both counts are checked without waiting, so the row must show the new numbers as soon as
        // the taps are handled.
        assertEquals("5", text(row, R.id.tv_praise));
        assertEquals("3", text(row, R.id.tv_collection));
        comment(row, "已转发给顾客");
        // Looks up child 3 again inside the condition, so the check follows whatever view the list
        // shows at that position after the comment. The expected texts are the commenter's name
        // with a colon, then the comment.
        waitFor("the comment shown", () -> texts(list.getChildAt(3).findViewById(R.id.lvComments))
                .equals(Arrays.asList("平台小编:", "已转发给顾客")));

        waitFor("the server to keep them", () -> {
            // Polls the server's list until item 3 reflects all three actions: liked by me, 5
            // likes, collected by me, and one comment.
            List<?> all = (List<?>) receive((h, w) -> MineApi.getMaterialData(session(), h, w)).getData();
            MaterialBean kept = (MaterialBean) ((MaterialEntity) all.get(3)).getData();
            return kept.getMy_liked() == 1 && kept.getNumber_likes() == 5 && kept.getMy_collection() == 1 && kept.getNumber_comment() == 1;
        });
    }

    @Test
    public void picturesOpenInThePreviewAtTheOneTappedAndSave() {
        signedIn();
        MaterialCenterActivity centre = centre();
        // The nine-picture grid of row 0; child 1 is the second picture, which the preview should
        // open at.
        ViewGroup grid = ((RecyclerView) centre.findViewById(R.id.rv_content)).getChildAt(0).findViewById(R.id.view_nineGrid);
        grid.getChildAt(1).performClick();
        BJImagePreviewActivity preview = start(BJImagePreviewActivity.class, started(centre, BJImagePreviewActivity.class));
        ViewPager pages = preview.findViewById(R.id.vp);
        // Three pages, with the current item at index 1, which the indicator shows 1-based as
        // "2/3".
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertTrue(texts(pages).contains("2/3"));

        // A ViewPager keeps neighbouring pages as children too, so the loop finds the page showing
        // "2/3" instead of assuming its child index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (texts(pages.getChildAt(i)).contains("2/3")) pages.getChildAt(i).findViewById(R.id.iv).performLongClick();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        waitForToast("保存成功");
    }

    @Test
    public void audioPlaysInTheRowAndPauses() {
        // Every media source reports 61000 ms, so the row's duration is expected as 01:01 (61 s is
        // 1 min 1 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(61000, 0));
        signedIn();
        View row = ((RecyclerView) centre().findViewById(R.id.rv_content)).getChildAt(1);
        row.findViewById(R.id.iv_play).performClick();
        waitFor("the duration", () -> text(row, R.id.tvDuration).equals("01:01"));
        assertTrue(AudioPLayer.getInstance().isPlaying());
        // The same iv_play button both starts and pauses the shared AudioPLayer instance.
        row.findViewById(R.id.iv_play).performClick();
        assertFalse(AudioPLayer.getInstance().isPlaying());
    }

    @Test
    public void videosOpenInTheirPlayerByShape() {
        signedIn();
        MaterialCenterActivity centre = centre();
        RecyclerView list = centre.findViewById(R.id.rv_content);
        // Row 2 (VIDEO) is expected to open the landscape player, and that screen is started to
        // check its title. Row 3 (PORTRAIT) is checked only through the extras of the intent it
        // starts.
        list.getChildAt(2).findViewById(R.id.iv_play).performClick();
        BannerVideoActivity landscape = start(BannerVideoActivity.class, started(centre, BannerVideoActivity.class));
        assertTrue(texts(landscape.getWindow().getDecorView()).contains(VIDEO));
        list.getChildAt(3).findViewById(R.id.iv_play).performClick();
        Intent portrait = started(centre, VerticalVideoActivity.class);
        assertEquals(backend.url() + "/static/video.mp4", portrait.getStringExtra("uri"));
        assertEquals(PORTRAIT, portrait.getStringExtra("title"));
    }

    @Test
    public void shareGoesToWeChat() {
        signedIn();
        View row = ((RecyclerView) centre().findViewById(R.id.rv_content)).getChildAt(0);
        row.findViewById(R.id.ll_share).performClick();
        // The share is detected through the WeChat SDK's log tag: an entry starting with "sendReq"
        // shows that a request was sent.
        waitFor("the request to WeChat", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq")));
    }

    @Test
    public void aCommentCutShortOpensWhole() {
        signedIn();
        MaterialCenterActivity centre = centre();
        RecyclerView list = centre.findViewById(R.id.rv_content);
        // A three-line comment is expected to be cut short, with 全文 shown. Tapping tv_all should
        // open the full comment with its line breaks kept.
        comment(list.getChildAt(3), "第一行\n第二行\n第三行");
        View all = list.getChildAt(3).findViewById(R.id.lvComments);
        waitFor("全文", () -> texts(all).contains("全文"));
        all.findViewById(R.id.tv_all).performClick();
        ShowAllCommentActivity whole = start(ShowAllCommentActivity.class, started(centre, ShowAllCommentActivity.class));
        assertEquals("第一行\n第二行\n第三行", text(whole.getWindow().getDecorView(), R.id.tv_comment));
    }

    @Test
    public void aLikeFromAReplacedSessionIsRefused() {
        signedIn();
        View row = ((RecyclerView) centre().findViewById(R.id.rv_content)).getChildAt(0);
        // Signs in again with the same phone while the centre stays open. A like from the earlier
        // screen is then expected to be refused with the other-device toast.
        signIn(PHONE);
        row.findViewById(R.id.ll_praise).performClick();
        waitForToast("账号已在其他设备登录");
    }
}
