package com.hpplay.sdk.source.api;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.Collections;

/**
 * Stand-in for the Lelink casting SDK. Browsing finds one stand-in receiver, "模拟电视" on this
 * device; connecting to it always succeeds, and the media cast to it plays in an
 * android.media.MediaPlayer whose own state drives the play listener (loading, start, pause,
 * position once a second, seek, volume, stop, completion, error). Callbacks come on the main thread.
 */
public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final LelinkServiceInfo mReceiver = new LelinkServiceInfo("模拟电视", "127.0.0.1");
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private IBrowseListener mBrowseListener;
    private IConnectListener mConnectListener;
    private ILelinkPlayerListener mPlayListener;
    private MediaPlayer mPlayer;
    private float mVolume = 0.5f;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayListener.onPositionUpdate(mPlayer.getDuration() / 1000, mPlayer.getCurrentPosition() / 1000);
                mMain.postDelayed(this, 1000);
            }
        }
    };

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        mConnectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayListener = listener;
    }

    public void startBrowse() {
        mMain.post(() -> mBrowseListener.onBrowse(1, Collections.singletonList(mReceiver)));
    }

    public void connect(final LelinkServiceInfo info) {
        mMain.post(() -> mConnectListener.onConnect(info, 1));
    }

    public void startPlayMedia(final LelinkPlayerInfo info) {
        release();
        mPlayListener.onLoading();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(info.url);
        } catch (Exception e) {
            release();
            mPlayListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        mPlayer.setVolume(mVolume, mVolume);
        mPlayer.setOnPreparedListener(mp -> {
            mp.seekTo(info.startPosition * 1000);
            mp.start();
            mPlayListener.onStart();
            mTick.run();
        });
        mPlayer.setOnSeekCompleteListener(mp -> mPlayListener.onSeekComplete(mp.getCurrentPosition() / 1000));
        mPlayer.setOnCompletionListener(mp -> mPlayListener.onCompletion());
        mPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            mPlayListener.onError(what, extra);
            return true;
        });
        mPlayer.prepareAsync();
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mPlayListener.onPause();
        }
    }

    public void resume() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            mPlayListener.onStart();
            mTick.run();
        }
    }

    public void stopPlay() {
        if (mPlayer != null) {
            release();
            mPlayListener.onStop();
        }
    }

    public void seekTo(int seconds) {
        if (mPlayer != null) {
            mPlayer.seekTo(seconds * 1000);
        }
    }

    public void addVolume() {
        setVolume(Math.min(1f, mVolume + 0.1f));
    }

    public void subVolume() {
        setVolume(Math.max(0f, mVolume - 0.1f));
    }

    private void setVolume(float volume) {
        mVolume = volume;
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
        mPlayListener.onVolumeChanged(volume);
    }

    private void release() {
        mMain.removeCallbacks(mTick);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
