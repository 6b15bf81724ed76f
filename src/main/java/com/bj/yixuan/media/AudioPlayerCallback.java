package com.bj.yixuan.media;

/**
 * Told by ALIYUNAudioPlayer when it starts playing and when everything sent has been played.
 */
public interface AudioPlayerCallback {
    void playStart();

    void playOver();
}
