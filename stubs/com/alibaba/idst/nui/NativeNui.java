/*
 * Each startTts raises the task counter and speaks on a daemon thread, which posts START, PCM
 * chunks of CHUNK bytes and END to the main looper. Every post fetches the callback through
 * live(task), so once a later start or tts_release has raised mTask, the older task's queued
 * events are dropped. pauseTts parks the feeder on this object's monitor between chunks until
 * resumeTts or tts_release calls notifyAll.
 */
package com.alibaba.idst.nui;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alibaba NUI speech SDK's text-to-speech engine. startTts speaks the text with
 * Debian's espeak-ng (Mandarin voice), turns its WAV into 16-bit mono PCM at the "sample_rate"
 * parameter and hands it to the callback as START, data chunks and END, all on the main thread.
 * Without espeak-ng the callback gets TTS_EVENT_ERROR.
 */
public class NativeNui {
    private static final NativeNui INSTANCE = new NativeNui();
    private static final int CHUNK = 3200;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private INativeTtsCallback mCallback;
    /** Raised by every start and release; events of an older task are dropped. */
    private int mTask;
    private boolean mPaused;
    private Process mProcess;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        mCallback = callback;
        return 0;
    }

    public synchronized int setparamTts(String key, String value) {
        mParams.put(key, value);
        return 0;
    }

    public synchronized int startTts(String priority, final String taskId, final String text) {
        final int task = ++mTask;
        mPaused = false;
        final int rate = Integer.parseInt(param("sample_rate", "16000"));
        final int speed = Math.round(175 * Float.parseFloat(param("speed_level", "1")));
        Thread thread = new Thread(() -> speak(task, taskId, text, rate, speed));
        thread.setDaemon(true);
        thread.start();
        return 0;
    }

    public synchronized int pauseTts() {
        mPaused = true;
        post(mTask, INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE, "", 0);
        return 0;
    }

    public synchronized int resumeTts() {
        mPaused = false;
        notifyAll();
        post(mTask, INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME, "", 0);
        return 0;
    }

    public synchronized int tts_release() {
        mTask++;
        if (mProcess != null) {
            mProcess.destroy();
        }
        mCallback = null;
        notifyAll();
        return 0;
    }

    private String param(String key, String fallback) {
        String value = mParams.get(key);
        return value == null ? fallback : value;
    }

    private void speak(int task, String taskId, String text, int rate, int speed) {
        byte[] wav;
        try {
            Process process = new ProcessBuilder("espeak-ng", "-v", "cmn", "-b", "1", "-s", String.valueOf(speed), "--stdout").start();
            synchronized (this) {
                mProcess = process;
            }
            try (OutputStream in = process.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            wav = process.getInputStream().readAllBytes();
            if (process.waitFor() != 0 || wav.length < 44) {
                throw new IOException("espeak-ng failed");
            }
        } catch (IOException | InterruptedException e) {
            post(task, INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, taskId, 1);
            return;
        }
        byte[] pcm = resample(wav, rate);
        post(task, INativeTtsCallback.TtsEvent.TTS_EVENT_START, taskId, 0);
        for (int off = 0; off < pcm.length; off += CHUNK) {
            synchronized (this) {
                while (mPaused && task == mTask) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (task != mTask) {
                    return;
                }
            }
            final byte[] data = Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + CHUNK));
            mMain.post(() -> {
                INativeTtsCallback callback = live(task);
                if (callback != null) {
                    callback.onTtsDataCallback("", 0, data);
                }
            });
        }
        post(task, INativeTtsCallback.TtsEvent.TTS_EVENT_END, taskId, 0);
    }

    private void post(final int task, final INativeTtsCallback.TtsEvent event, final String taskId, final int code) {
        mMain.post(() -> {
            INativeTtsCallback callback = live(task);
            if (callback != null) {
                callback.onTtsEventCallback(event, taskId, code);
            }
        });
    }

    private synchronized INativeTtsCallback live(int task) {
        return task == mTask ? mCallback : null;
    }

    /** espeak-ng's 44-byte-header WAV (16-bit mono at its own rate) to raw PCM at rate, linearly. */
    private static byte[] resample(byte[] wav, int rate) {
        ByteBuffer in = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        int from = in.getInt(24);
        int n = (wav.length - 44) / 2;
        int m = (int) ((long) n * rate / from);
        ByteBuffer out = ByteBuffer.allocate(m * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < m; i++) {
            double pos = (double) i * from / rate;
            int j = (int) pos;
            int a = in.getShort(44 + 2 * j);
            int b = j + 1 < n ? in.getShort(46 + 2 * j) : a;
            out.putShort((short) Math.round(a + (b - a) * (pos - j)));
        }
        return out.array();
    }
}
