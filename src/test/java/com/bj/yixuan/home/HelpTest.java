/*
 * Drives the help-centre screens through Robolectric as a signed-in user. MainActivity's help
 * entry opens HelpFeedbackActivity, which leads to hot-question answers, the tutorial video list,
 * the feedback form and the feedback records. Every test runs openHelp first, directly or through
 * openFeedback, because it sets help and screen. pickPicture answers the form's gallery request
 * with a small PNG from the cache directory. The records test sends feedback through MineApi with
 * the stored session before it opens the records pager.
 */
package com.bj.yixuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.FeedbackActivity;
import com.bj.yixuan.activity.mine.FeedbackRecordActivity;
import com.bj.yixuan.activity.mine.HelpAnswerActivity;
import com.bj.yixuan.activity.mine.HelpFeedbackActivity;
import com.bj.yixuan.activity.mine.NoviceTutorialActivity;
import com.bj.yixuan.activity.secondfg.BannerVideoActivity;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs 18, 19 and 20: the help centre, sending feedback and the user's feedback records. */
public class HelpTest extends AppTest {
    /**
     * A records page with nothing on it shows only this one text, so equality with this list means
     * that page is empty.
     */
    private static final List<String> EMPTY = Collections.singletonList("暂无数据");
    /**
     * Set by openHelp and null until it runs.
     */
    private HelpFeedbackActivity help;
    private View screen;

    /** Opens the help centre from the home tab's 帮助, as a user does. */
    private void openHelp() {
        MainActivity main = signIn(PHONE);
        tap(main.findViewById(R.id.ll_push));
        // The help screen is built from the intent that the tap on ll_push started.
        help = start(HelpFeedbackActivity.class, started(main, HelpFeedbackActivity.class));
        screen = help.getWindow().getDecorView();
        // The screen's category title, a hot question and the WeChat id are filled in
        // asynchronously, so all three are waited for.
        waitFor("the help centre", () -> texts(screen).containsAll(Arrays.asList("账号问题", "星币怎么获得？", "zwx_help")));
    }

    private FeedbackActivity openFeedback() {
        openHelp();
        tap(help.findViewById(R.id.tv_feedback));
        return start(FeedbackActivity.class, started(help, FeedbackActivity.class));
    }

    /** Picks a picture from the gallery through the grid's add tile. */
    private void pickPicture(FeedbackActivity feedback) throws IOException {
        GridView grid = feedback.findViewById(R.id.gridView);
        // The add tile is the grid's last child, so clicking it with that index as position and id
        // asks for a picture.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        // The tile's click must start an activity for result with ACTION_PICK, and that intent is
        // reused to route the result back.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(feedback.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 4x4 bitmap compressed as PNG gives the form a real image file to read from the
            // URI.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK with the file's URI as data is what the form receives when a
        // picture is chosen in the gallery.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void helpCentreAnswersHotQuestionsAndCopiesTheWeChatId() {
        openHelp();
        // The hot questions fit on a single pager page.
        assertEquals(1, ((ViewPager) help.findViewById(R.id.vp)).getAdapter().getCount());
        tap(help.findViewById(R.id.tv_copy_wx));
        assertEquals("复制成功", lastToast());
        ClipboardManager clipboard = (ClipboardManager) help.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold exactly the id shown on screen.
        assertEquals("zwx_help", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen, "星币怎么获得？");
        HelpAnswerActivity answer = start(HelpAnswerActivity.class, started(help, HelpAnswerActivity.class));
        assertTrue(texts(answer.getWindow().getDecorView()).contains("星币怎么获得？"));
        // The answer body is loaded with loadDataWithBaseURL, so the shadow's recorded data holds
        // its text.
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("阅读内容、分享和搜索都能获得星币"));
    }

    @Test
    public void tutorialListsItsVideos() {
        openHelp();
        tap(screen, "新手教程");
        NoviceTutorialActivity tutorial = start(NoviceTutorialActivity.class, started(help, NoviceTutorialActivity.class));
        View list = tutorial.findViewById(R.id.lv);
        waitFor("the tutorials", () -> texts(list).contains("新手教程：发布素材"));
        tap(list, "新手教程：发布素材");
        Intent video = started(tutorial, BannerVideoActivity.class);
        // The tutorial passes its video address as the uri extra, built on backend.url().
        assertEquals(backend.url() + "/static/video.mp4", video.getStringExtra("uri"));
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() throws IOException {
        FeedbackActivity feedback = openFeedback();
        // The feedback type is picked by its label. et_title takes the contact number, as the
        // validation order in feedbackNeedsADescriptionAContactAndAPicture shows.
        tap(feedback.getWindow().getDecorView(), "功能建议");
        ((EditText) feedback.findViewById(R.id.et_message)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.et_title)).setText("13800000001");
        pickPicture(feedback);
        // After one picture is picked, the grid adapter reports two items.
        assertEquals(2, ((GridView) feedback.findViewById(R.id.gridView)).getAdapter().getCount());
        tap(feedback.findViewById(R.id.tv_submit));
        // A successful submit finishes the form, so waiting on isFinishing waits for the reply.
        waitFor("the submission", feedback::isFinishing);
        assertEquals("意见反馈提交成功!", lastToast());
    }

    @Test
    public void feedbackTheServerRefusesIsNotReportedAsSent() throws IOException {
        FeedbackActivity feedback = openFeedback();
        tap(feedback.getWindow().getDecorView(), "功能建议");
        ((EditText) feedback.findViewById(R.id.et_message)).setText("   ");
        ((EditText) feedback.findViewById(R.id.et_title)).setText("13800000001");
        // The description set above is only spaces, which is not empty text, so the form submits
        // it and any refusal has to come from the server's reply.
        pickPicture(feedback);
        tap(feedback.findViewById(R.id.tv_submit));
        // The latest dialog closing marks the reply's arrival; only after that can the missing
        // toast and the still-open screen be checked.
        waitFor("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse("success toast for a refused submission", ShadowToast.showedToast("意见反馈提交成功!"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void feedbackNeedsADescriptionAContactAndAPicture() {
        FeedbackActivity feedback = openFeedback();
        // Each tap reports only the first missing field, in the order description, contact,
        // picture, and filling one field moves the toast on to the next.
        tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("请描述您的问题", lastToast());
        ((EditText) feedback.findViewById(R.id.et_message)).setText("希望增加夜间模式");
        tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入您的联系方式", lastToast());
        ((EditText) feedback.findViewById(R.id.et_title)).setText("13800000001");
        tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("请添加图片", lastToast());
    }

    @Test
    public void recordsListTheUsersFeedbackUnderItsType() {
        openHelp();
        // A one-element array lets the anonymous handler write the outcome back to the test.
        boolean[] sent = {false};
        Map<String, String> params = new HashMap<>();
        // signIn stored the member id and token in BJSharePreference, and -1 is the fallback id if
        // none was stored.
        params.put("mid", BJSharePreference.getInstance().get("id", -1) + "");
        params.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        // Type 2 is expected to land on the second records page (index 1), with pages 0 and 2 left
        // empty.
        params.put("type", "2");
        params.put("content", "视频播放卡顿");
        params.put("contact", "13800000001");
        MineApi.submitFeedbackInfo(params, new BJHandler() {
            @Override
            public void handleMessage(Message msg) {
                // Only item type 100 counts as sent; any other reply leaves the wait polling.
                sent[0] = ((BaseEntity) msg.obj).getItemType() == 100;
            }
        }, 1);
        waitFor("the feedback sent", () -> sent[0]);
        // rl_feedback opens the records screen from the help centre.
        tap(help.findViewById(R.id.rl_feedback));
        FeedbackRecordActivity records = start(FeedbackRecordActivity.class, started(help, FeedbackRecordActivity.class));
        ViewPager pages = records.findViewById(R.id.view_pager);
        // Polled until the record appears on pager child 1 while children 0 and 2 show only the
        // empty text.
        waitFor("the record under 反馈 alone", () -> texts(pages.getChildAt(1)).contains("视频播放卡顿")
                && texts(pages.getChildAt(0)).equals(EMPTY) && texts(pages.getChildAt(2)).equals(EMPTY));
    }
}
