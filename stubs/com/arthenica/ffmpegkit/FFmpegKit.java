// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegKit: runs Debian's ffmpeg on a background
// thread; cancel() ends every running ffmpeg, whose sessions then complete with ReturnCode.CANCEL.
package com.arthenica.ffmpegkit;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpegKit {
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback,
                                                          LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(arguments, logCallback, statisticsCallback);
        RUNNING.add(session);
        session.runAsync(() -> {
            RUNNING.remove(session);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        return executeWithArgumentsAsync(AbstractSession.parseArguments(command), completeCallback, logCallback, statisticsCallback);
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeAsync(command, completeCallback, null, null);
    }

    public static void cancel() {
        for (FFmpegSession session : RUNNING) {
            session.cancel();
        }
    }
}
