/*
 * Drives the three posting screens opened from the centre's title-bar right button and its popup.
 * postScreen opens the chosen screen and waits until it is ready. describe, addPicture and
 * addCoverAndMedia fill it in the order a user would. post submits the form, then reads back from
 * the server the one pending material under the tag, so each test compares its fields and checks
 * the uploaded files byte for byte. The last test checks each validation toast in the order the
 * screen checks them: text, tag, then files.
 */
package com.bj.yixuan.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.PostAudioActivity;
import com.bj.yixuan.activity.PostPicActivity;
import com.bj.yixuan.activity.PostVideoActivity;
import com.bj.yixuan.activity.mine.MaterialCenterActivity;
import com.bj.yixuan.activity.mine.PushSuccessActivity;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.MaterialBean;
import com.bj.yixuan.entity.MaterialEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** Jobs 59 to 61: posting a picture, audio or video material from the centre's 发布. */
public class PostMaterialTest extends MaterialTest {

    /**
     * Taps the title bar's right view, then taps the popup entry whose id is choice. The screen it
     * starts counts as ready once tv_remark has text.
     */
    private static <T extends Activity> T postScreen(int choice, Class<T> screen) {
        MaterialCenterActivity centre = start(MaterialCenterActivity.class);
        tapRight(centre);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        T post = start(screen, started(centre, screen));
        waitFor("the screen's hint", () -> ((TextView) post.findViewById(R.id.tv_remark)).length() > 0);
        // A pick before the upload settings have come back is refused, so they are awaited too.
        settle();
        return post;
    }

    /** Writes the text and picks a tag from the list the tag field drops down once the tags are in. */
    private static void describe(Activity screen, String text, int tag) {
        ((EditText) screen.findViewById(R.id.etContent)).setText(text);
        // The tags may still be loading. Each try opens the dropdown; if it is empty, the try
        // dismisses it and retries. Otherwise it clicks the item at position tag: 0 is 产品, 1 is 活动
        // and 2 is 知识, matching the tags passed to post().
        waitFor("the tags", () -> {
            screen.findViewById(R.id.tv_tags).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView tags = popup.getContentView().findViewById(R.id.lv);
            if (tags.getAdapter().getCount() == 0) {
                popup.dismiss();
                return false;
            }
            shadowOf(tags).performItemClick(tag);
            return true;
        });
    }

    /**
     * The last grid child is the add tile. After the pick, the grid must gain one child, capped at
     * 9, because nine pictures leave no add tile. Example: 8 pictures plus the tile make cells 9;
     * adding one expects min(10, 9) = 9 children.
     */
    private static void addPicture(PostPicActivity screen, File picture) {
        GridView grid = screen.findViewById(R.id.gridView);
        int cells = grid.getAdapter().getCount();
        shadowOf(grid).performItemClick(grid.getChildCount() - 1);
        pick(screen, picture);
        waitFor("the picture in the grid", () -> grid.getChildCount() == Math.min(cells + 1, 9));
    }

    /** Picks the cover and the media file, each uploaded before the next step as a user waits for it. */
    private static void addCoverAndMedia(Activity screen, File cover, File media) {
        // The media is picked only after the cover shows 100.00%. The media counts as uploaded
        // once iv_video is visible.
        TextView progress = screen.findViewById(R.id.tvProgress);
        screen.findViewById(R.id.iv_add_coverImg).performClick();
        pick(screen, cover);
        waitFor("the cover uploaded", () -> progress.getText().toString().equals("100.00%"));
        screen.findViewById(R.id.iv_add_picture).performClick();
        pick(screen, media);
        waitFor("the file uploaded", () -> screen.findViewById(R.id.iv_video).getVisibility() == View.VISIBLE);
    }

    /** Posts and returns what the server keeps for review under the tag, as the success screen numbers it. */
    private static MaterialBean post(Activity screen, String tag) {
        // Exactly one pending material is expected under the tag, so each test may post only once
        // per tag. Its id must appear on the success screen after 素材编号：.
        tapRight(screen);
        PushSuccessActivity done = start(PushSuccessActivity.class, waitForStart(screen, PushSuccessActivity.class));
        List<?> pending = (List<?>) receive((h, w) -> MineApi.getMaterialDMedia(session("status", "1", "tags", tag), h, w)).getData();
        assertEquals(1, pending.size());
        MaterialBean posted = (MaterialBean) ((MaterialEntity) pending.get(0)).getData();
        assertTrue(texts(done.getWindow().getDecorView()).contains("素材编号：" + posted.getId()));
        return posted;
    }

    @Test
    public void postPictures() throws Exception {
        signedIn();
        PostPicActivity screen = postScreen(R.id.ll_pic, PostPicActivity.class);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("最多上传9张图片，请勿发布违规内容。"));
        // Two different colours give files with different bytes, so each uploaded source can be
        // matched to its pick. The sources come back joined by '|' in pick order.
        File red = picture("red.png", 0xffcc3333), blue = picture("blue.png", 0xff3366cc);
        addPicture(screen, red);
        addPicture(screen, blue);
        describe(screen, "到店新品实拍", 0);

        MaterialBean posted = post(screen, "产品");
        assertEquals("image", posted.getType());
        assertEquals("到店新品实拍", posted.getRemark());
        String[] sources = posted.getSource().split("\\|");
        assertEquals(2, sources.length);
        assertServed(red, sources[0]);
        assertServed(blue, sources[1]);
    }

    @Test
    public void postAudio() throws Exception {
        signedIn();
        PostAudioActivity screen = postScreen(R.id.ll_audio, PostAudioActivity.class);
        // ffmpeg's lavfi sine source makes a one-second 440 Hz tone, encoded as MP3 from the file
        // name.
        File cover = picture("cover.png", 0xff33aa55), audio = ffmpeg("talk.mp3", "-i", "sine=frequency=440:duration=1");
        addCoverAndMedia(screen, cover, audio);
        describe(screen, "三分钟讲清蛋白质", 2);

        MaterialBean posted = post(screen, "知识");
        assertEquals("audio", posted.getType());
        assertServed(cover, posted.getLogo());
        assertServed(audio, posted.getSource());
    }

    /** A video over 4 MB goes up in Qiniu's blocks. */
    @Test
    public void postPortraitVideo() throws Exception {
        signedIn();
        PostVideoActivity screen = postScreen(R.id.ll_video, PostVideoActivity.class);
        // 270x480 frames with per-frame noise, encoded at quality 1, make a large file. The
        // assertion that follows requires more than 4 << 20 = 4,194,304 bytes, so the video
        // exceeds the 4 MB block size.
        File cover = picture("cover.png", 0xff8855aa), video = ffmpeg("shop.mp4", "-i", "testsrc=s=270x480:r=25:d=1",
                "-vf", "noise=alls=100:allf=t", "-c:v", "mpeg4", "-q:v", "1");
        assertTrue(video.length() > 4 << 20);
        // Choosing vertical before the upload is expected to store the size as 9:16.
        screen.findViewById(R.id.rb_vertical).performClick();
        addCoverAndMedia(screen, cover, video);
        describe(screen, "竖屏演示", 1);

        MaterialBean posted = post(screen, "活动");
        assertEquals("video", posted.getType());
        assertEquals("9:16", posted.getSize());
        assertServed(cover, posted.getLogo());
        assertServed(video, posted.getSource());
    }

    @Test
    public void postingNeedsTextTagAndFilesAndTakesNinePictures() throws Exception {
        signedIn();
        PostPicActivity screen = postScreen(R.id.ll_pic, PostPicActivity.class);
        // Each tap is made with one more requirement missing: first no text, then no tag, then no
        // pictures. Each gets its own toast.
        tapRight(screen);
        assertEquals("请填写内容", lastToast());
        ((EditText) screen.findViewById(R.id.etContent)).setText("九张图");
        tapRight(screen);
        assertEquals("请选择标签", lastToast());
        describe(screen, "九张图", 0);
        tapRight(screen);
        assertEquals("请添加图片", lastToast());

        File picture = picture("one.png", 0xff999999);
        // Nine adds fill the grid. Position 8 then holds a picture with a visible delete control,
        // and tapping it must start no picker. Deleting picture 0 should bring the add tile back
        // at position 8.
        for (int i = 0; i < 9; i++) addPicture(screen, picture);
        GridView grid = screen.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, grid.getChildAt(8).findViewById(R.id.iv_delete).getVisibility());
        shadowOf(grid).performItemClick(8);
        assertNull(shadowOf(screen).getNextStartedActivity());
        grid.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitFor("the add tile back", () -> grid.getChildAt(8).findViewById(R.id.iv_delete).getVisibility() == View.GONE);

        // On the video screen, only a cover is picked and no video, so posting must be refused
        // with the video toast.
        PostVideoActivity video = postScreen(R.id.ll_video, PostVideoActivity.class);
        describe(video, "还没有视频", 0);
        video.findViewById(R.id.iv_add_coverImg).performClick();
        pick(video, picture);
        tapRight(video);
        assertEquals("请添加视频或等待视频上传完成", lastToast());
    }
}
