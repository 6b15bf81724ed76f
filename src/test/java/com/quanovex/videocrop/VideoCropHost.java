package com.quanovex.videocrop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The plug-in's host, no more of it than runs the plug-in: a Weex host creates the module, injects
 * its page instance and calls @JSMethods by name from the page's script; here an Activity under
 * Robolectric is the host page. Run it with
 * <pre>mvn -q test -Dtest=VideoCropHost [-Dmethod=videoToZip] [-Doptions='{"codecs":1,"fps":25,"gop":25}'] [-Dcancel=true]</pre>
 * (method defaults to getVideoInfo; without a url in the options it makes a 4 s 320x240 video with ffmpeg).
 * It prints each answer the plug-in sends back. A screen the plug-in starts is opened as the device
 * would, and its confirm is pressed in the user's place; -Dcancel=true cancels after the first progress.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCropHost {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final VideoCropPlug plug = new VideoCropPlug();
    final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    private final JSCallback callback = new JSCallback() {
        public void invoke(Object data) {
            answers.add(data);
        }

        public void invokeAndKeepAlive(Object data) {
            answers.add(data);
        }
    };

    public VideoCropHost() {
        plug.mWXSDKInstance = new WXSDKInstance(activity, "file://" + activity.getFilesDir() + "/www/app-service.js");
    }

    @Test
    public void run() throws Exception {
        String method = System.getProperty("method", "getVideoInfo");
        JSONObject options = JSON.parseObject(System.getProperty("options", "{}"));
        options.putIfAbsent("url", video(activity.getCacheDir(), 4, "320x240").getPath());
        if (!call(method, options)) {
            return;
        }
        if (shadowOf(activity).peekNextStartedActivityForResult() != null) {
            Activity screen = open();
            System.out.println("screen: " + screen.getClass().getSimpleName() + ", pressing confirm");
            screen.findViewById(R.id.check).performClick();
            finish(screen);
        }
        for (Object answer = next(); ; answer = next()) {
            System.out.println(answer);
            boolean progress = answer instanceof JSONObject && ((JSONObject) answer).containsKey("progress");
            if (progress && Boolean.getBoolean("cancel")) {
                call("cancel");
            }
            if (!progress && !(answer instanceof String && !((String) answer).startsWith("执行"))) {
                break;
            }
        }
    }

    /** Calls a @JSMethod by name with the options and this host's callback; false when it takes no callback. */
    boolean call(String method, JSONObject... options) throws Exception {
        for (Method m : VideoCropPlug.class.getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JSMethod.class)) {
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = i == 0 ? options[0] : callback;
                }
                m.invoke(plug, args);
                return args.length > 0;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** The next answer, while the main thread runs as on a device. */
    Object next() throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            Object answer = answers.poll(50, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("no answer in 60 s");
    }

    /** The device starts the screen the plug-in asked for. */
    Activity open() throws ClassNotFoundException {
        Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the screen to finish; the host hands its result to the module, as Weex does. */
    void finish(Activity screen) throws InterruptedException {
        for (int i = 0; i < 1200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        plug.onActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** A test-pattern video made by ffmpeg, big enough that a re-encode makes it smaller. */
    static File video(File dir, int seconds, String size) throws Exception {
        File video = new File(dir, seconds + "s-" + size + ".mp4");
        Files.createDirectories(dir.toPath());
        DeviceMedia.run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=rate=25:duration=" + seconds + ":size=" + size,
                "-c:v", "mpeg4", "-q:v", "2", "-y", video.getPath());
        return video;
    }
}
