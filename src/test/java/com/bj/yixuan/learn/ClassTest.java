/*
 * Checks the class tab and its course screens through the UI. The tab is reached from the bottom
 * bar or an EventBus event, found by its fragment tag, then browsed by tag or searched. Course
 * screens are started from hand-built Intents or from Intents captured after a tap, with id naming
 * the course and rid the lesson. LearnTest's setup gives every media source 3 s of length, which
 * is where durations such as 00:03 come from.
 */
package com.bj.yixuan.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.yixuan.MainActivity;
import com.bj.yixuan.R;
import com.bj.yixuan.activity.Thirdfg.ClassDetailsActivity;
import com.bj.yixuan.activity.Thirdfg.CoureseDetailsActivity;
import com.bj.yixuan.activity.Thirdfg.ThirdSearchActivity;
import com.bj.yixuan.event.ClassEvent;
import com.bj.yixuan.event.CourseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.Collections;

/** The class tab (课堂): categories and tags, its search, and studying a video or an audio course. */
public class ClassTest extends LearnTest {

    /**
     * Throws a NullPointerException if no fragment is tagged thirdPageFragment yet, so call it
     * only after the tab has been opened.
     */
    private static View classTab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("thirdPageFragment").getView();
    }

    private static MainActivity openClassTab() {
        MainActivity main = signIn(PHONE);
        settle();
        // frame runs the pending fragment change and lays out the window, so the tab's views exist
        // and have a size before settle lets its data arrive.
        tap(main, R.id.ll_bottom_ClassPage);
        frame(main);
        settle();
        return main;
    }

    @Test
    public void browsesByTagAndOpensACourse() {
        MainActivity main = openClassTab();
        // The default category and tag list this course, and choosing another tag must replace it.
        assertTrue(shows(main, "营养学入门十讲"));
        tap(classTab(main), "慢病调理");
        settle();
        assertFalse(shows(main, "营养学入门十讲"));
        tap(classTab(main), "三高人群的饮食调理");
        settle();
        // The tapped course opens CoureseDetailsActivity with id 2 and rid 13, the same pair
        // studiesAnAudioCourse uses.
        Intent course = started(main, CoureseDetailsActivity.class);
        assertEquals(2, course.getIntExtra("id", -1));
        assertEquals(13, course.getIntExtra("rid", -1));
    }

    @Test
    public void opensAtTheCategoryAndTagItIsSentTo() {
        MainActivity main = signIn(PHONE);
        settle();
        // The event carries a category and a tag as one comma-separated string, and the tab's
        // courses show without a bottom-bar tap.
        EventBus.getDefault().post(new ClassEvent("1,4"));
        frame(main);
        settle();
        assertTrue(shows(main, "三高人群的饮食调理"));
        assertFalse(shows(main, "营养学入门十讲"));
    }

    @Test
    public void searchesCoursesAndSearchesAgain() {
        MainActivity main = openClassTab();
        View tab = classTab(main);
        tap(tab, "搜索");
        // An empty box is refused with a toast and starts nothing.
        assertEquals("请输入想搜索的内容！", lastToast());
        ((EditText) tab.findViewById(R.id.et_search)).setText("营养");
        tap(tab, "搜索");
        // The search tap fires an Intent, and start runs it so the results can be read.
        ThirdSearchActivity search = start(ThirdSearchActivity.class, started(main, ThirdSearchActivity.class));
        waitFor("the results", () -> shows(search, "营养学入门十讲") && shows(search, "看懂食品营养标签"));
        tap(root(search), "看懂食品营养标签");
        settle();
        Intent course = started(search, ClassDetailsActivity.class);
        // This result opens ClassDetailsActivity with rid 16.
        assertEquals(16, course.getIntExtra("rid", -1));
        ((EditText) search.findViewById(R.id.et_search)).setText("门店");
        tap(search, R.id.tv_search);
        // Searching again from the results starts a new ThirdSearchActivity with the new term and
        // finishes this one.
        assertEquals("门店", started(search, ThirdSearchActivity.class).getStringExtra("search"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void loadingMorePastTheLastResultsKeepsThem() {
        signIn(PHONE);
        // The screen takes its term from the search extra, so no typing is needed.
        ThirdSearchActivity search = start(ThirdSearchActivity.class, new Intent().putExtra("search", "营养"));
        settle();
        ((SmartRefreshLayout) search.findViewById(R.id.srl)).autoLoadMore();
        settle();
        assertTrue(shows(search, "营养学入门十讲") && shows(search, "看懂食品营养标签"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void twoOverlappingReloadsShowEachCourseOnce() {
        MainActivity main = openClassTab();
        // Both reload events are answered during settle, and the course must still appear once
        // rather than once per answer.
        EventBus.getDefault().post(new CourseEvent());
        EventBus.getDefault().post(new CourseEvent());
        settle();
        assertEquals(1, Collections.frequency(texts(classTab(main)), "营养学入门十讲"));
    }

    @Test
    public void searchFindingNothingShowsTheEmptyState() {
        findsNothing(ThirdSearchActivity.class);
    }

    @Test
    public void studiesAVideoCourse() {
        MainActivity main = signIn(PHONE);
        ClassDetailsActivity course = start(ClassDetailsActivity.class,
                new Intent(main, ClassDetailsActivity.class).putExtra("rid", 11).putExtra("id", 1));
        settle();
        assertTrue(shows(course, "第一讲：六大营养素"));
        assertTrue(shows(course, "欢迎大家提问。"));
        // 00:03 matches the 3 s length LearnTest gives every media source.
        assertEquals("00:03", ((TextView) course.findViewById(R.id.tvDuration)).getText().toString());
        tap(course, R.id.iv_play);
        advance(2);
        // After 2 s on the clock, the played time reads 00:02 and is followed by the slash before
        // the total.
        assertEquals("00:02/", ((TextView) course.findViewById(R.id.tvTime)).getText().toString());
        TextView likes = course.findViewById(R.id.tvLikeCount);
        assertEquals("10", likes.getText().toString());
        tap(course, R.id.ll_praise);
        settle();
        // One like raises the count from 10 to 11.
        assertEquals("11", likes.getText().toString());
        comment(course, "讲得清楚");
        assertTrue(shows(course, "讲得清楚"));
        tap(root(course), "第二讲：膳食宝塔");
        // Tapping another lesson reopens the same screen type with that lesson's rid, 12.
        assertEquals(12, started(course, ClassDetailsActivity.class).getIntExtra("rid", -1));
    }

    @Test
    public void studiesAnAudioCourse() {
        MainActivity main = signIn(PHONE);
        CoureseDetailsActivity course = start(CoureseDetailsActivity.class,
                new Intent(main, CoureseDetailsActivity.class).putExtra("rid", 13).putExtra("id", 2));
        settle();
        assertTrue(shows(course, "控盐从厨房开始"));
        tap(course, R.id.iv_play);
        advance(2);
        // The end time shows the 3 s length, and the start time only has to have moved off 00:00.
        assertEquals("00:03", ((TextView) course.findViewById(R.id.tv_end)).getText().toString());
        assertNotEquals("playing moves the position on", "00:00", ((TextView) course.findViewById(R.id.tv_start)).getText().toString());
        TextView collections = course.findViewById(R.id.tvLikeCount);
        tap(course, R.id.ll_collection);
        settle();
        // After one collect tap the count reads 2; the count before the tap is not read.
        assertEquals("2", collections.getText().toString());
        tap(root(course), "主食粗细搭配");
        assertEquals(14, started(course, CoureseDetailsActivity.class).getIntExtra("rid", -1));
    }
}
