// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession: one ffmpeg run; its progress
// lines also reach the StatisticsCallback.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends AbstractSession {
    private final StatisticsCallback statisticsCallback;

    FFmpegSession(String[] arguments, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        super("ffmpeg", arguments, logCallback);
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    void onLine(String line) {
        super.onLine(line);
        if (statisticsCallback != null && line.startsWith("frame=")) {
            statisticsCallback.apply(new Statistics());
        }
    }
}
