/*
 * Plays queued PCM chunks through an AudioTrack from one worker thread. Callers push data with
 * setAudioData and drive play, pause and stop. While playing, the worker writes each chunk in
 * slices; otherwise it polls every 10 ms. It ends on its own once the queue is empty and
 * isFinishSend(true) was set. Shared state is guarded by this object's monitor, and a worker
 * returns as soon as mThread no longer points at it; that is how stop retires it.
 */
package com.bj.yixuan.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Plays the 16 kHz mono 16-bit PCM the speech engine delivers, in the order it arrives. Once
 * isFinishSend(true) has been called and all queued data is played, playOver is reported.
 */
public class ALIYUNAudioPlayer {
    private static final int SAMPLE_RATE = 16000;
    // 40 ms of audio per write, so pause and stop take effect between slices.
    private static final int SLICE = 1280;

    private final AudioPlayerCallback mCallback;
    /**
     * Unbounded, so offer never blocks or drops, and arrival order is play order.
     */
    private final LinkedBlockingQueue<byte[]> mQueue = new LinkedBlockingQueue<>();
    private AudioTrack mTrack;
    private Thread mThread;
    private boolean mPlaying;
    /**
     * Written by isFinishSend without the lock, so volatile makes the change visible to the
     * worker.
     */
    private volatile boolean mFinishSend;

    public ALIYUNAudioPlayer(AudioPlayerCallback callback) {
        mCallback = callback;
    }

    public void setAudioData(byte[] data) {
        mQueue.offer(data);
    }

    public void isFinishSend(boolean finish) {
        mFinishSend = finish;
    }

    public synchronized void play() {
        if (mPlaying) return;
        if (mTrack == null) {
            // The buffer holds at least one slice, even if the reported minimum is smaller or a
            // negative error code.
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            mTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, SLICE), AudioTrack.MODE_STREAM);
        }
        mTrack.play();
        mPlaying = true;
        // After pause the worker is still alive, so resuming only restarts the track. A new thread
        // starts only when mThread was cleared by stop or by the end of playback.
        if (mThread == null) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    write();
                }
            });
            mThread.start();
        }
        mCallback.playStart();
    }

    public synchronized void pause() {
        mPlaying = false;
        if (mTrack != null) mTrack.pause();
    }

    public synchronized void stop() {
        mPlaying = false;
        mFinishSend = false;
        mQueue.clear();
        mThread = null;
        if (mTrack != null) {
            mTrack.stop();
            mTrack.release();
            mTrack = null;
        }
    }

    private void write() {
        byte[] chunk = null;
        int offset = 0;
        while (true) {
            synchronized (this) {
                // A worker orphaned by stop exits here, before touching a track that may be
                // released or null.
                if (mThread != Thread.currentThread()) return;
                if (mPlaying) {
                    if (chunk == null) {
                        chunk = mQueue.poll();
                        offset = 0;
                    }
                    if (chunk != null) {
                        int n = Math.min(SLICE, chunk.length - offset);
                        // The write runs under the lock, so pause or stop waits until the current
                        // slice of at most 40 ms is written.
                        mTrack.write(chunk, offset, n);
                        offset += n;
                        if (offset >= chunk.length) chunk = null;
                        // Skipping the sleep writes the data back to back while any remains.
                        continue;
                    }
                    // Reached only when the queue is empty and no chunk is half-written; without
                    // the finish signal the worker sleeps and polls again.
                    if (mFinishSend) {
                        mPlaying = false;
                        mFinishSend = false;
                        mTrack.stop();
                        mThread = null;
                        break;
                    }
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // Called outside the lock and only on this normal end, never after stop or an interrupt.
        mCallback.playOver();
    }
}
