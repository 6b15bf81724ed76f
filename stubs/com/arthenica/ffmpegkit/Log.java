// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Log: one line that ffmpeg or ffprobe printed.
package com.arthenica.ffmpegkit;

public class Log {
    private final String message;

    Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
