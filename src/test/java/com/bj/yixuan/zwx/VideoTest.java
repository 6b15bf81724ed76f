/*
 * Tests the promo video screen, opened by id, and the vertical material video screen, opened by
 * uri and title, against ShadowMediaPlayer. Before each test the video URL is built from the
 * backend's address, and a create listener stores every MediaPlayer a screen makes in player, so
 * tests can read its state and position. playable registers that URL as 10000 ms long with a
 * chosen preparation delay. Tests click play, pause, full-screen and seek controls and check both
 * the player and the views. Robolectric's main-looper clock drives playback time.
 */
package com.bj.yixuan.zwx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.activity.secondfg.VerticalVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Job 41: the promo video by id and a 9:16 material video: play, pause, seek, full screen. */
public class VideoTest extends AppTest {
    /**
     * The last MediaPlayer a screen created. It stays null until one is made, and in the test that
     * replaces the listener it stays null throughout.
     */
    private MediaPlayer player;
    private String video;

    /** The device's player knows the stand-in's video: ten seconds, ready at once unless told otherwise. */
    private void playable(int preparing) {
        // MediaInfo takes the duration and the preparation delay in ms. A delay of 0 prepares at
        // once, while 60000 keeps the player preparing for a minute of looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(10000, preparing));
    }

    @Before
    public void player() {
        // The URL must be set before playable() runs, since the media info is keyed by it.
        video = backend.url() + "/static/video.mp4";
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void promoByIdPlaysPausesAndGoesFullScreen() {
        playable(0);
        BannerVideoActivity promo = start(BannerVideoActivity.class, new Intent().putExtra("id", 1));
        View screen = promo.getWindow().getDecorView();
        // Once prepared, the 10000 ms length shows as "00:10".
        waitFor("playing", () -> text(screen, R.id.tvDuration).equals("00:10"));
        assertTrue(player.isPlaying());
        assertTrue(texts(screen).contains("品牌宣传片"));

        promo.findViewById(R.id.iv_play_status).performClick();
        // Pausing also shows the large iv_play button, which resumes playback.
        waitFor("paused", () -> !player.isPlaying() && promo.findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
        promo.findViewById(R.id.iv_play).performClick();
        waitFor("playing again", player::isPlaying);

        promo.findViewById(R.id.iv_full).performClick();
        waitFor("full screen", () -> promo.findViewById(R.id.ll_full).getVisibility() == View.VISIBLE);
        // Full screen requests sensor landscape, and the back button restores portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, promo.getRequestedOrientation());
        promo.findViewById(R.id.iv_full_back).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, promo.getRequestedOrientation());
    }

    @Test
    public void playAfterAPauseGoesOnFromThePause() {
        playable(0);
        // A controller is used so the test can drive the lifecycle itself.
        ActivityController<BannerVideoActivity> controller = Robolectric.buildActivity(BannerVideoActivity.class,
                new Intent().putExtra("id", 1)).setup();
        BannerVideoActivity promo = controller.get();
        waitFor("playing", () -> player != null && player.isPlaying());
        // Advances the clock 2 s, so about 2000 ms play before the screen goes to the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Once in the background and back, then played on, paused and played again.
        controller.pause().stop().restart().start().resume();
        tap(promo.findViewById(R.id.iv_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tap(promo.findViewById(R.id.iv_play_status));
        int paused = player.getCurrentPosition();
        // Playing 2000 ms and then 3000 ms more gives about 5000. A restart from 0 would give
        // about 3000, under the 4000 bound.
        assertTrue(paused >= 4000);
        tap(promo.findViewById(R.id.iv_play));
        // Playing again starts at the paused position, not at 0.
        assertEquals(paused, player.getCurrentPosition());
    }

    @Test
    public void leavingWhileTheVideoLoadsStopsNoUnpreparedPlayer() {
        playable(60000);
        // ASSERT makes the shadow throw when a call is invalid in the player's current state. With
        // a 60-second preparation still running, a stop on teardown fails the test. This listener
        // also replaces the one that sets player.
        ShadowMediaPlayer.setCreateListener((created, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        ActivityController<BannerVideoActivity> promo = Robolectric.buildActivity(BannerVideoActivity.class,
                new Intent().putExtra("id", 1)).setup();
        waitFor("the video", () -> texts(promo.get().getWindow().getDecorView()).contains("品牌宣传片"));
        promo.pause().stop().destroy();
        // The vertical screen is built and torn down at once, so its player is also still
        // preparing.
        Robolectric.buildActivity(VerticalVideoActivity.class, new Intent().putExtra("uri", video)
                .putExtra("title", "门店活动花絮")).setup().pause().stop().destroy();
    }

    @Test
    public void promoOfAlmostAMinuteShowsItsLengthAsOneMinute() {
        // A 59600 ms length is registered directly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(59600, 0));
        BannerVideoActivity promo = start(BannerVideoActivity.class, new Intent().putExtra("id", 1));
        waitFor("playing", () -> player != null && player.isPlaying());
        // 59.6 s shows as "01:00", rounded up rather than cut to "00:59".
        assertEquals("01:00", text(promo.getWindow().getDecorView(), R.id.tvDuration));
    }

    @Test
    public void fullScreenWaitsForPlaying() {
        // The player stays preparing, so playback never starts during the test.
        playable(60000);
        BannerVideoActivity promo = start(BannerVideoActivity.class, new Intent().putExtra("id", 1));
        waitFor("the video", () -> player != null && texts(promo.getWindow().getDecorView()).contains("品牌宣传片"));
        promo.findViewById(R.id.iv_full).performClick();
        waitForToast("请播放之后再点击全屏按钮！");
        // The full-screen request is refused with a toast, and ll_full stays GONE.
        assertEquals(View.GONE, promo.findViewById(R.id.ll_full).getVisibility());
    }

    @Test
    public void verticalMaterialVideoPlaysPausesAndSeeks() {
        playable(0);
        VerticalVideoActivity material = start(VerticalVideoActivity.class,
                new Intent().putExtra("uri", video).putExtra("title", "门店活动花絮"));
        View screen = material.getWindow().getDecorView();
        waitFor("playing", () -> text(screen, R.id.tv_full_duration).equals("00:10"));
        assertTrue(player.isPlaying());

        SeekBar bar = material.findViewById(R.id.sb_full_video);
        long now = SystemClock.uptimeMillis();
        // Touches the bar's middle, which is half of 10000 ms, or 5000. The wait accepts 4000 or
        // more to allow for the bar's padding.
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point make a tap, which seeks without a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the seek", () -> player.getCurrentPosition() >= 4000);

        material.findViewById(R.id.iv_full_play_status).performClick();
        // Pausing takes effect at once, so no wait is needed.
        assertFalse(player.isPlaying());
    }
}
