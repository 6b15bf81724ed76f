package com.hpplay.sdk.source.api;

/** Stand-in for the Lelink casting SDK: the receiver's playback listener (times in seconds). */
public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onError(int what, int extra);

    void onVolumeChanged(float volume);

    void onPositionUpdate(long duration, long position);
}
