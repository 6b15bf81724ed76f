// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFprobeKit: runs Debian's ffprobe on a
// background thread.
package com.arthenica.ffmpegkit;

public class FFprobeKit {
    public static FFprobeSession executeAsync(String command, FFprobeSessionCompleteCallback completeCallback, LogCallback logCallback) {
        FFprobeSession session = new FFprobeSession(AbstractSession.parseArguments(command), logCallback);
        session.runAsync(() -> completeCallback.apply(session));
        return session;
    }
}
