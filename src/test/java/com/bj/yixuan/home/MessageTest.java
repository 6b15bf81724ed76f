/*
 * Follows the message centre as a signed-in user. The bell or unread badge on the home tab opens
 * MessageActivity, and each kind row opens ServiceMessageActivity with that kind's messages.
 * Tapping a message opens its detail, a questionnaire page or the user's works. Reading is checked
 * in two ways: by polling the backend's per-kind counts through unread, and by reopening the
 * centre to see the new count and the list's read dot.
 */
package com.bj.yixuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.yixuan.AppTest;
import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.LinkActivity;
import com.bj.yixuan.activity.MessageActivity;
import com.bj.yixuan.activity.MessageDetail;
import com.bj.yixuan.activity.ServiceMessageActivity;
import com.bj.yixuan.activity.mine.MinePushActivity;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.home.NoticeTypesBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Jobs 16 and 17: the message centre and reading its messages. */
public class MessageTest extends AppTest {
    private MainActivity main;
    /**
     * Replaced on every openCentre call.
     */
    private MessageActivity centre;

    /** Opens the centre from the home tab's bell (signed in on the first call). */
    private void openCentre() {
        // main doubles as the signed-in flag, so a test can reopen the centre in the same session.
        // The queued starts are cleared only once, which keeps sign-in intents out of the started
        // checks.
        if (main == null) {
            main = signIn(PHONE);
            shadowOf(main).clearNextStartedActivities();
        }
        tap(main.findViewById(R.id.iv_msg));
        centre = start(MessageActivity.class, started(main, MessageActivity.class));
        // The head count turning visible marks the arrival of the counts.
        waitFor("the counts", () -> centre.findViewById(R.id.tvHeadMsgCount).getVisibility() == View.VISIBLE);
    }

    private ServiceMessageActivity openKind(String row, String firstTitle) {
        tap(centre.getWindow().getDecorView(), row);
        ServiceMessageActivity list = start(ServiceMessageActivity.class, started(centre, ServiceMessageActivity.class));
        // Returns only once the kind's first message title is in the list.
        waitFor("the messages", () -> texts(list.findViewById(R.id.rv)).contains(firstTitle));
        return list;
    }

    /** The backend's unread counts, asked as MessageActivity asks them. */
    private NoticeTypesBean unread() {
        NoticeTypesBean[] counts = {null};
        Map<String, String> params = new HashMap<>();
        // -1 is the fallback id when none is stored.
        params.put("mid", BJSharePreference.getInstance().get("id", -1) + "");
        params.put("token", (String) BJSharePreference.getInstance().get("token", ""));
        // The handler ignores what and takes the data of the reply it receives.
        MineApi.getNoticeTypes(params, new BJHandler() {
            @Override
            public void handleMessage(Message msg) {
                counts[0] = (NoticeTypesBean) ((BaseEntity) msg.obj).getData();
            }
        }, 100);
        // Each call is a fresh request, so polling unread picks up changes on the server.
        waitFor("the unread counts", () -> counts[0] != null);
        return counts[0];
    }

    @Test
    public void theUnreadBadgeOpensTheCentreToo() {
        main = signIn(PHONE);
        View badge = main.findViewById(R.id.tv_msg);
        // The badge is not visible at once, so it is waited for before the tap.
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        tap(badge);
        started(main, MessageActivity.class);
    }

    @Test
    public void centreShowsUnreadCountsPerKind() {
        openCentre();
        // Head and check counts both read 2 before anything is read.
        assertEquals("2", ((TextView) centre.findViewById(R.id.tvHeadMsgCount)).getText().toString());
        assertEquals("2", ((TextView) centre.findViewById(R.id.tvCheckMsgCount)).getText().toString());
        tap(centre.getWindow().getDecorView(), "总部相关通知");
        Intent intent = started(centre, ServiceMessageActivity.class);
        // The 总部相关通知 row passes TYPE_MSG as the type extra.
        assertEquals(ServiceMessageActivity.TYPE_MSG, intent.getStringExtra("type"));
    }

    @Test
    public void readingAMessageShowsItAndMarksItRead() {
        openCentre();
        ServiceMessageActivity list = openKind("站内新消息", "星币规则更新");
        RecyclerView rv = list.findViewById(R.id.rv);
        // v_dot on the first row is visible while that message is unread.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.v_dot).getVisibility());
        tap(rv, "星币规则更新");
        MessageDetail detail = start(MessageDetail.class, started(list, MessageDetail.class));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("星币规则更新"));
        WebView wv = detail.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("阅读、分享、搜索都能获得星币"));

        // The read is recorded after the detail opens, so unread is polled until type_1 reaches 1
        // before the centre is reopened.
        waitFor("the read recorded", () -> unread().getType_1() == 1);
        openCentre();
        // 站内新消息 is counted in tvServiceMsgCount and type_1, and it shows 1 after this read.
        assertEquals("1", ((TextView) centre.findViewById(R.id.tvServiceMsgCount)).getText().toString());
        RecyclerView again = openKind("站内新消息", "星币规则更新").findViewById(R.id.rv);
        // The same first row now has its dot set to INVISIBLE.
        assertEquals(View.INVISIBLE, again.getChildAt(0).findViewById(R.id.v_dot).getVisibility());
    }

    @Test
    public void questionnaireNoticeOpensItsPageAndIsMarkedRead() {
        openCentre();
        ServiceMessageActivity list = openKind("总部相关通知", "店主满意度调查");
        tap(list.findViewById(R.id.rv), "店主满意度调查");
        Intent intent = waitForStart(list, LinkActivity.class);
        // The questionnaire opens LinkActivity with msgId 2 and loads a page URL under
        // backend.url().
        assertEquals(2, intent.getIntExtra("msgId", -1));
        LinkActivity page = start(LinkActivity.class, intent);
        assertEquals(backend.url() + "/static/page/question1", shadowOf((WebView) page.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(texts(page.getWindow().getDecorView()).contains("店主满意度调查"));
        // This kind is counted in type_3 and tvHeadMsgCount, which goes from 2 before to 1 after
        // this read.
        waitFor("the read recorded", () -> unread().getType_3() == 1);
        openCentre();
        assertEquals("1", ((TextView) centre.findViewById(R.id.tvHeadMsgCount)).getText().toString());
    }

    @Test
    public void auditResultOpensMyWorksAndIsMarkedRead() {
        openCentre();
        ServiceMessageActivity list = openKind("发布审核结果", "素材审核未通过：请补充素材说明");
        tap(list.findViewById(R.id.rv), "素材审核未通过：请补充素材说明");
        // An audit result opens MinePushActivity, and reading it lowers type_2 to 1.
        start(MinePushActivity.class, started(list, MinePushActivity.class));
        waitFor("the read recorded", () -> unread().getType_2() == 1);
    }
}
