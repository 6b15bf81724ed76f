// Stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFprobeSessionCompleteCallback.
package com.arthenica.ffmpegkit;

public interface FFprobeSessionCompleteCallback {
    void apply(FFprobeSession session);
}
