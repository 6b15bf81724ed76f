// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.Statistics: sent once per ffmpeg progress line;
// the callers read no member of it (they take progress from the log lines).
package com.arthenica.ffmpegkit;

public class Statistics {
    Statistics() {
    }
}
