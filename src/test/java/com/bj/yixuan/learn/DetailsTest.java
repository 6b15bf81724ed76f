/*
 * Covers what the article detail screen offers besides reading, each test opening an article
 * through article and driving one control. Results are read from Robolectric's shadows: logs for
 * sharing, AudioTrack data for reading aloud, the window manager's views for casting and popups,
 * the shown-dialog record for the reward, and WebView settings for text size. advance moves the
 * clock in whole seconds, so timed behaviour such as the reward and playback can be checked step
 * by step.
 */
package com.bj.yixuan.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.fourthfg.ArticleDetailsActivity;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.bj.yixuan.view.CoinDialog;
import com.bj.yixuan.view.WhetherWifiDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** What the detail screens share: share, listen, cast, the reading reward and the text size. */
public class DetailsTest extends LearnTest {

    /**
     * Gives the drawable resource id the image was made from, so the icon can be compared with
     * R.drawable ids; this only works for a drawable created from a resource.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void sharesToWeChatWhichIsNotInstalledHere() {
        ArticleDetailsActivity article = article(1);
        tap(article, R.id.ll_share);
        // The link, title and thumbnail are made, then the WeChat SDK finds no WeChat app to send to.
        waitFor("the WeChat SDK's answer", () -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void readsTheArticleAloudPausesAndResumes() {
        AtomicInteger played = new AtomicInteger();
        // Adds up the bytes written to any AudioTrack, which shows that speech was really
        // produced.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> played.addAndGet(audio.length));
        ArticleDetailsActivity article = article(1);
        ImageView listen = article.findViewById(R.id.iv_music);
        tap(article, R.id.iv_music);
        // Each tap toggles the icon: the stop icon means speaking, and the play icon means paused
        // or finished.
        assertEquals(R.drawable.icon_music_stop, icon(listen));
        tap(article, R.id.iv_music);
        assertEquals(R.drawable.icon_details_play, icon(listen));
        tap(article, R.id.iv_music);
        assertEquals(R.drawable.icon_music_stop, icon(listen));
        // When speaking ends by itself, the icon returns to play.
        waitFor("the whole text spoken", () -> icon(listen) == R.drawable.icon_details_play);
        // played counts bytes across both speaking runs, not just the last one.
        assertTrue(played.get() > 16000);
    }

    @Test
    public void readsAloudAfterTheScreenWasPausedAndResumedBeforeListening() {
        AtomicInteger played = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> played.addAndGet(audio.length));
        MainActivity main = signIn(PHONE);
        Utils.goLifeDetailsActivity(1, main);
        // Built with a controller instead of start, so the test can pause and resume the screen
        // itself.
        ActivityController<ArticleDetailsActivity> screen = Robolectric.buildActivity(ArticleDetailsActivity.class,
                started(main, ArticleDetailsActivity.class)).setup();
        settle();
        // Pausing and resuming before the first listen tap must not stop reading aloud from
        // starting afterwards.
        screen.pause();
        settle();
        screen.resume();
        tap(screen.get(), R.id.iv_music);
        assertEquals(R.drawable.icon_music_stop, icon(screen.get().findViewById(R.id.iv_music)));
        waitFor("the article spoken", () -> played.get() > 0);
    }

    @Test
    public void castsTheVideoToTheTvAndComesBackThroughTheFloatingWindow() {
        // Allows the floating window to be drawn, which the return path at the end relies on.
        ShadowSettings.setCanDrawOverlays(true);
        ArticleDetailsActivity article = article(2);
        ConnectivityManager network = (ConnectivityManager) article.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as connected Wi-Fi, because castingOffWifiAsksToTurnWifiOn
        // shows that casting off Wi-Fi opens a dialog instead.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(article, R.id.iv_tv);
        settle();
        View devices = window(article);
        // The device list window must list "模拟电视" exactly once.
        assertEquals(1, Collections.frequency(texts(devices), "模拟电视"));
        tap(devices, "模拟电视");
        settle();
        TextView state = article.findViewById(R.id.tv_dlna_state);
        assertEquals("播放中", state.getText().toString());
        tap(article, R.id.iv_dlna_play_center);
        settle();
        // The centre button pauses, and a second tap plays again; advance gives the new state time
        // to be reported.
        assertEquals("已暂停", state.getText().toString());
        tap(article, R.id.iv_dlna_play_center);
        advance(2);
        assertEquals("播放中", state.getText().toString());
        // Going back from casting leaves a floating window, and clicking it fires an Intent back
        // to the same article.
        tap(root(article), "返回");
        View floating = window(article);
        floating.performClick();
        Intent back = started(article, ArticleDetailsActivity.class);
        assertEquals(2, back.getIntExtra("id", -1));
        // The Intent keeps the article id and a position of at least 1000, taken after the playing
        // time above.
        assertTrue(back.getIntExtra("position", -1) >= 1000);
        ArticleDetailsActivity again = start(ArticleDetailsActivity.class, back);
        // Reopened from that Intent, the screen shows the cast panel again, and exit hides it.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_dlna).getVisibility());
        tap(again, R.id.tv_dlna_exit);
        assertEquals(View.GONE, again.findViewById(R.id.rl_dlna).getVisibility());
    }

    @Test
    public void castingOffWifiAsksToTurnWifiOn() {
        ArticleDetailsActivity article = article(2);
        tap(article, R.id.iv_tv);
        // No network is set here, so the cast tap opens the Wi-Fi dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhetherWifiDialog);
    }

    @Test
    public void fifteenSecondsOfReadingEarnCoinsOncePerArticle() {
        ArticleDetailsActivity article = article(1);
        // At 14 s of reading no reward shows; at 15 s a 1-coin reward dialog does.
        advance(14);
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CoinDialog);
        advance(1);
        settle();
        Dialog coins = ShadowDialog.getLatestDialog();
        assertTrue(coins instanceof CoinDialog && coins.isShowing());
        assertTrue(texts(coins.getWindow().getDecorView()).contains("恭喜您获得1个健康币!"));
        // Reopening the same article from its own Intent and reading another 15 s must not add a
        // second CoinDialog to the shown list.
        start(ArticleDetailsActivity.class, article.getIntent());
        settle();
        advance(15);
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown instanceof CoinDialog).count());
    }

    @Test
    public void changesTheTextSize() {
        ArticleDetailsActivity article = article(1);
        WebView page = article.findViewById(R.id.wv);
        // 150 is the zoom the article opens with when no size has been chosen.
        assertEquals(150, page.getSettings().getTextZoom());
        tap(root(article), "字体");
        // The font popup is the last window added, and choosing "大" sets the zoom to 200.
        View fonts = window(article);
        assertEquals(View.VISIBLE, fonts.findViewById(R.id.iv_in).getVisibility());
        tap(fonts, "大");
        assertEquals(200, page.getSettings().getTextZoom());
    }

    @Test
    public void opensAtTheTextSizeChosenInSettings() {
        // The value is stored before article(1) so the screen reads it when it opens; -1 maps to
        // zoom 100.
        BJSharePreference.getInstance().put("text_size", -1);
        ArticleDetailsActivity article = article(1);
        assertEquals(100, ((WebView) article.findViewById(R.id.wv)).getSettings().getTextZoom());
    }
}
