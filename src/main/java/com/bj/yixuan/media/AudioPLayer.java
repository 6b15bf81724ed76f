/*
 * Plays one audio URL at a time through a MediaPlayer and reports to a listener registered per
 * item id. start tears down the current player, tells every listener which id is now active, then
 * prepares asynchronously. Once prepared, the player starts unless it was paused meanwhile, and
 * the item's listener receives the position every 500 ms on the main looper. Completion, errors,
 * stop and every new start go through release, which resets id and state to -1 and stops the
 * progress updates.
 */
package com.bj.yixuan.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.bj.yixuan.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The one audio player of the material lists. It plays one item at a time; starting another item
 * tells every listener through switchItem. Play states per item id: -1 not started, 0 playing,
 * 1 paused. Times are in milliseconds.
 */
public class AudioPLayer {
    private static AudioPLayer sInstance;

    private MediaPlayer mPlayer;
    private int mId = -1;
    private int mState = -1;
    private boolean mPrepared;
    /**
     * One listener per id; adding again for an id replaces the earlier one. Listeners stay across
     * items until stop clears them.
     */
    private final Map<Integer, OnAudioPlayListener> mListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            // Reposts itself only while a prepared player exists, and release removes it, so
            // updates end with the item.
            if (mPlayer != null && mPrepared) {
                OnAudioPlayListener listener = mListeners.get(mId);
                if (listener != null) listener.updateSeekBar(mId, mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public static AudioPLayer getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPLayer();
        }
        return sInstance;
    }

    public interface OnAudioPlayListener {
        void onBJError(int id);

        void onBKCompletion(int id);

        void onBJPrepared(int id);

        void switchItem(int id);

        void updateSeekBar(int id, int progress);
    }

    public void addListener(int id, OnAudioPlayListener listener) {
        mListeners.put(id, listener);
    }

    public int getPlayState(int id) {
        return id == mId ? mState : -1;
    }

    public boolean isPlaying() {
        return mState == 0;
    }

    public void start(final int id, String url) {
        // release runs first, so the previous item reads -1 from getPlayState when listeners hear
        // switchItem.
        release();
        mId = id;
        mState = 0;
        // Iterates over a copy, so a listener may add listeners during switchItem without a
        // ConcurrentModificationException.
        for (OnAudioPlayListener listener : mListeners.values().toArray(new OnAudioPlayListener[0])) {
            listener.switchItem(id);
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                // If pause came before preparation finished, mState is 1. The player is then
                // prepared but not started, and resume starts it.
                if (mState == 0) mp.start();
                OnAudioPlayListener listener = mListeners.get(id);
                if (listener != null) listener.onBJPrepared(id);
                mHandler.post(mProgress);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // release runs before notifying, so getPlayState(id) already returns -1 inside
                // onBKCompletion.
                release();
                OnAudioPlayListener listener = mListeners.get(id);
                if (listener != null) listener.onBKCompletion(id);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                fail(id);
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL makes setDataSource throw, and the listener then gets onBJError
            // synchronously inside start.
            fail(id);
        }
    }

    private void fail(int id) {
        release();
        OnAudioPlayListener listener = mListeners.get(id);
        if (listener != null) listener.onBJError(id);
    }

    public void pause(int id) {
        if (id != mId || mState != 0) return;
        mState = 1;
        // Before preparation only the state changes; onPrepared reads it and does not start.
        if (mPrepared) mPlayer.pause();
    }

    public void resume(int id) {
        if (id != mId || mState != 1) return;
        mState = 0;
        if (mPrepared) mPlayer.start();
    }

    public void setSeekTo(int progress) {
        if (mPlayer != null && mPrepared) mPlayer.seekTo(progress);
    }

    public int getIntDuration() {
        // Returns 0 until prepared, so getDuration formats zero before the media is ready.
        return mPlayer != null && mPrepared ? mPlayer.getDuration() : 0;
    }

    public String getDuration() {
        return Utils.timeParse(getIntDuration());
    }

    public void stop() {
        release();
        // Unlike release, this also drops every listener, so items must register again after stop.
        mListeners.clear();
    }

    private void release() {
        mHandler.removeCallbacks(mProgress);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mId = -1;
        mState = -1;
    }
}
