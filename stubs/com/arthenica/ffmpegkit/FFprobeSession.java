// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFprobeSession: one ffprobe run.
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    FFprobeSession(String[] arguments, LogCallback logCallback) {
        super("ffprobe", arguments, logCallback);
    }
}
