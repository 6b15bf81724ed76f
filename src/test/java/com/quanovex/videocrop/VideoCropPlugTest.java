/*
 * Drives the plug-in end to end through a VideoCropHost. Each test makes a source clip with
 * ffmpeg, calls a @JSMethod by name, and collects the plug-in's answers through next(), which
 * idles the main looper while it waits. It then checks the files produced with DeviceMedia.probe.
 * Screens the plug-in starts are opened with open(), confirmed by clicking R.id.check, and handed
 * back with finish(); the plug-in answers only after that. ffmpeg and ffprobe must be on the PATH.
 */
package com.quanovex.videocrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The plug-in's jobs, each called as its host calls it (see VideoCropHost), on videos made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class VideoCropPlugTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, plug-in and
     * answer queue.
     */
    private final VideoCropHost host = new VideoCropHost();
    private final File dir = host.activity.getCacheDir();

    /**
     * Takes alternating keys and values, e.g. options("fps", 25) gives {"fps":25}. Keys must be
     * Strings, and an odd count throws ArrayIndexOutOfBoundsException on the missing value.
     */
    private static JSONObject options(Object... pairs) {
        JSONObject options = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            options.put((String) pairs[i], pairs[i + 1]);
        }
        return options;
    }

    /** Answers up to the first one that is not a progress report. */
    private List<JSONObject> answersUpToResult() throws Exception {
        // The list always has at least one entry and ends with the result. An answer that is not a
        // JSONObject fails the cast.
        List<JSONObject> answers = new ArrayList<>();
        do {
            answers.add((JSONObject) host.next());
        } while (answers.get(answers.size() - 1).containsKey("progress"));
        return answers;
    }

    @Test
    public void getVideoInfoReadsTheRealFile() throws Exception {
        File video = VideoCropHost.video(dir, 3, "320x240");
        host.call("getVideoInfo", options("url", "file://" + video));
        JSONObject info = (JSONObject) host.next();
        assertEquals(320, info.getIntValue("width"));
        assertEquals(240, info.getIntValue("height"));
        assertEquals(3000, info.getIntValue("duration"));
        // 3000 ms is shown as mm:ss, giving "00:03".
        assertEquals("00:03", info.getString("formatDuration"));
    }

    @Test
    public void videoToZipWritesASmallerMp4WithItsCoverAndReportsProgress() throws Exception {
        File video = VideoCropHost.video(dir, 3, "640x480");
        host.call("videoToZip", options("url", video.getPath(), "codecs", 1, "fps", 25, "gop", 25, "quality", "ld"));
        List<JSONObject> answers = answersUpToResult();
        JSONObject result = answers.get(answers.size() - 1);
        assertEquals(0, result.getIntValue("code"));
        // The answer just before the result must be a progress of 100, so completion is reported
        // before the final answer.
        assertEquals(100, answers.get(answers.size() - 2).getIntValue("progress"));
        File mp4 = new File(result.getString("mp4"));
        assertTrue(mp4.length() > 0 && mp4.length() < video.length());
        assertEquals(mp4.length(), result.getLongValue("size"));
        // The result's duration is in whole seconds (3 here), whereas getVideoInfo reports
        // milliseconds.
        assertEquals(3, result.getIntValue("duration"));
        assertEquals(640, DeviceMedia.probe(mp4.getPath())[0]);
        // The cover image is probed with ffprobe as well; a height of 480 shows the frame keeps
        // the full source size.
        assertEquals(480, DeviceMedia.probe(result.getString("image"))[1]);
    }

    @Test
    public void videoToZipWithoutQualityTrimsFromTheStart() throws Exception {
        File video = VideoCropHost.video(dir, 3, "320x240");
        // startTime and endTime are in ms, so the 0 to 1000 window should give a 1 s cut.
        host.call("videoToZip", options("url", video.getPath(), "codecs", 1, "fps", 25, "gop", 25, "startTime", 0, "endTime", 1000));
        List<JSONObject> answers = answersUpToResult();
        JSONObject result = answers.get(answers.size() - 1);
        assertEquals(0, result.getIntValue("code"));
        assertEquals(1, result.getIntValue("duration"));
        // A tolerance of 100 ms allows a couple of frames of rounding at 25 fps (40 ms per frame).
        assertEquals(1000, DeviceMedia.probe(result.getString("mp4"))[2], 100);
    }

    @Test
    public void videoToZipPadsALandscapeVideoIntoAWiderRatio() throws Exception {
        File video = VideoCropHost.video(dir, 1, "640x480");
        host.call("videoToZip", options("url", video.getPath(), "codecs", 1, "fps", 25, "gop", 25, "resolution", "360p", "ratio", "16/9"));
        List<JSONObject> answers = answersUpToResult();
        JSONObject result = answers.get(answers.size() - 1);
        assertEquals(0, result.getIntValue("code"));
        int[] made = DeviceMedia.probe(result.getString("mp4"));
        assertEquals(360, made[0]);
        // The 360p resolution fixes the width at 360, and 360 × 9 / 16 = 202.5; the plug-in's size
        // comes out 204, which this assertion pins.
        assertEquals(204, made[1]);
    }

    @Test
    public void cancelStopsVideoToZipWithCode2() throws Exception {
        // A 20 s 1280x720 source re-encoded at 1080p and hd runs long enough for cancel to arrive
        // before the job ends.
        File video = VideoCropHost.video(dir, 20, "1280x720");
        host.call("videoToZip", options("url", video.getPath(), "codecs", 1, "fps", 25, "gop", 25, "resolution", "1080p", "quality", "hd"));
        // The first answer must carry code 1 before cancel is called.
        assertEquals(1, ((JSONObject) host.next()).getIntValue("code"));
        host.call("cancel");
        List<JSONObject> answers = answersUpToResult();
        // After any progress answers, the job must end with code 2.
        assertEquals(2, answers.get(answers.size() - 1).getIntValue("code"));
    }

    @Test
    public void openFreeCutConfirmReturnsTheTrimmedCroppedVideo() throws Exception {
        File video = VideoCropHost.video(dir, 4, "320x240");
        // maxtime is in seconds. Confirming without edits should give a square 2 s cut whose
        // reported width matches the file.
        host.call("openFreeCut", options("url", video.getPath(), "ratio", "1/1", "maxtime", 2));
        Activity screen = host.open();
        assertTrue(screen instanceof FreeCutActivity2);
        screen.findViewById(R.id.check).performClick();
        // finish waits for the screen to close and passes its result to plug.onActivityResult;
        // without that step no answer arrives.
        host.finish(screen);
        JSONObject result = (JSONObject) host.next();
        assertEquals(0, result.getIntValue("code"));
        assertEquals(2, result.getIntValue("duration"));
        int[] made = DeviceMedia.probe(result.getString("mp4"));
        assertEquals(result.getIntValue("width"), made[0]);
        assertEquals(made[0], made[1]);
        assertEquals(2000, made[2], 100);
        assertTrue(new File(result.getString("image")).length() > 0);
    }

    @Test
    public void openFreeCutCutsAPortraitVideo() throws Exception {
        // UIStyle 0 must open FreeCutActivity2.
        assertTrue(freeCutOfAPortraitVideo(0) instanceof FreeCutActivity2);
    }

    @Test
    public void openFreeCutInUIStyle1CutsAPortraitVideo() throws Exception {
        // UIStyle 1 must open FreeCutActivity.
        assertTrue(freeCutOfAPortraitVideo(1) instanceof FreeCutActivity);
    }

    /** Confirms the whole picture of a 4 s 360x640 video on the UI style's free-cut screen, checks the 2 s cut and returns the screen. */
    private Activity freeCutOfAPortraitVideo(int style) throws Exception {
        File video = VideoCropHost.video(dir, 4, "360x640");
        // No ratio is given, so the confirmed cut must keep the full 360x640 portrait frame.
        host.call("openFreeCut", options("url", video.getPath(), "maxtime", 2, "UIStyle", style));
        Activity screen = host.open();
        screen.findViewById(R.id.check).performClick();
        host.finish(screen);
        JSONObject result = (JSONObject) host.next();
        assertEquals(0, result.getIntValue("code"));
        int[] made = DeviceMedia.probe(result.getString("mp4"));
        assertEquals(360, made[0]);
        assertEquals(640, made[1]);
        assertEquals(2000, made[2], 100);
        return screen;
    }

    @Test
    public void openCropConfirmReturnsTheVideoAtTheOutputSize() throws Exception {
        File video = VideoCropHost.video(dir, 2, "320x240");
        host.call("openCrop", options("url", video.getPath(), "ratio", "16/9", "resolution", "360p", "fps", 25, "gop", 25));
        Activity screen = host.open();
        screen.findViewById(R.id.check).performClick();
        host.finish(screen);
        JSONObject result = (JSONObject) host.next();
        assertEquals(0, result.getIntValue("code"));
        int[] made = DeviceMedia.probe(result.getString("mp4"));
        assertEquals(360, made[0]);
        // For a 4:3 source, 16/9 at 360p must give the same 360x204 as videoToZip.
        assertEquals(204, made[1]);
    }

    @Test
    public void customCommandsRunAndReport() throws Exception {
        File made = new File(dir, "made.mp4");
        // The whole command is one string. The output path is quoted so that a space in the cache
        // path cannot split it into two arguments.
        host.call("FFmpeg", options("command", "ffmpeg -f lavfi -i testsrc=duration=1:size=160x120 -y \"" + made + "\""));
        Object answer;
        while ((answer = host.next()) instanceof String) ;
        assertEquals(0, ((JSONObject) answer).getIntValue("code"));

        // A second host gives FFprobe its own answer queue, so no answer left over from the FFmpeg
        // run is read here.
        VideoCropHost probing = new VideoCropHost();
        probing.call("FFprobe", options("command", "ffprobe -v error -show_entries format=duration -of csv=p=0 " + made));
        // With csv=p=0, ffprobe prints only the number, so the 1 s clip reads "1.000000"; the
        // completion line follows it.
        assertEquals("1.000000", probing.next());
        assertEquals("执行完成:OK", probing.next());
    }

    @Test
    public void deleteCacheEmptiesTheOutputDirectory() throws Exception {
        // A file is placed in cropVideo under the external cache dir first, so an empty listing
        // afterwards proves deletion.
        File cropVideo = new File(host.activity.getExternalCacheDir(), "cropVideo");
        cropVideo.mkdirs();
        assertTrue(new File(cropVideo, "1.mp4").createNewFile());
        host.call("deleteCache");
        // The deletion may still be running when call returns, so the test polls up to 100 × 50 ms
        // = 5 s before asserting.
        for (int i = 0; i < 100 && cropVideo.list().length > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, cropVideo.list().length);
    }

    @Test
    public void missingVideoIsReported() throws Exception {
        host.call("openFreeCut", options());
        // No url at all gives code -1.
        assertEquals("-1", ((JSONObject) host.next()).getString("code"));
        host.call("videoToZip", options("url", new File(dir, "none.mp4").getPath()));
        // A url to a file that does not exist gives code -2.
        assertEquals("-2", ((JSONObject) host.next()).getString("code"));
    }
}
