/*
 * A timeline strip for picking a clip's start and end times. setIntentData reads the length
 * limits, setMediaPlayer takes the video's duration and sets the first range, and touches drag
 * whichever handle is nearer. Times map linearly to x between the two handle widths. When called
 * during playback, updateProgress loops play within the range and redraws the playhead.
 * getStartTime and getEndTime return the chosen range in milliseconds.
 */
package com.quanovex.videocrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 片段选择：左右拖动块选择开始和结束时间，播放进度在选区内循环
 */
public class ClippingRangeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable leftBlock;
    private final Drawable rightBlock;
    private final Drawable progressLine;
    /**
     * Handle width in pixels (14 dp); timeToX leaves this much room at both ends.
     */
    private final int blockWidth;
    private MediaPlayer mediaPlayer;
    private TextView durationText;
    /**
     * Range length limits in milliseconds; 0 means no limit.
     */
    private long minTime;
    private long maxTime;
    private long duration;
    private long startTime;
    private long endTime;
    private boolean disable;
    private Drawable dragging;

    public ClippingRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftBlock = context.getDrawable(R.drawable.cut_sweep_left);
        rightBlock = context.getDrawable(R.drawable.cut_sweep_right);
        progressLine = context.getDrawable(R.drawable.cut_progress);
        blockWidth = (int) (14 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.parseColor("#e63c5b"));
    }

    public void setCropFrameColor(String color) {
        if (!TextUtils.isEmpty(color)) {
            paint.setColor(Color.parseColor(color));
        }
    }

    /**
     * mintime 最小时长（毫秒），maxtime 最大时长（秒）
     */
    public void setIntentData(Intent intent) {
        // mintime is read as milliseconds and maxtime as seconds, so only maxTime is scaled.
        minTime = intent.getIntExtra("mintime", 0);
        maxTime = intent.getIntExtra("maxtime", 0) * 1000L;
    }

    /**
     * Must run after setIntentData, because the first end time uses maxTime, and before any touch.
     * E.g. a 60000 ms video with maxtime 15 starts with a range of 0 to 15000.
     */
    public void setMediaPlayer(MediaPlayer mp, TextView durationText) {
        this.mediaPlayer = mp;
        this.durationText = durationText;
        duration = mp.getDuration();
        startTime = 0;
        endTime = maxTime > 0 ? Math.min(duration, maxTime) : duration;
        showDuration();
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * 播放到选区结束时回到选区开始
     */
    public void updateProgress() {
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        // A position at or past the end jumps back to the start, so playback loops inside the
        // range.
        if (mediaPlayer.getCurrentPosition() >= endTime) {
            mediaPlayer.seekTo((int) startTime);
        }
        invalidate();
    }

    private void showDuration() {
        // Shows the length in seconds with up to two decimals, e.g. 0 to 15000 ms shows 15s and
        // 1234 ms shows 1.23s.
        durationText.setText(new DecimalFormat("#.##").format((endTime - startTime) / 1000f) + "s");
        invalidate();
    }

    private float timeToX(long time) {
        // Maps a time to x between the handles, e.g. width 1000, block 40 and duration 60000 put
        // 30000 ms at 40 + 920 × 0.5 = 500; Math.max avoids dividing by zero.
        return blockWidth + (getWidth() - 2f * blockWidth) * time / Math.max(duration, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (duration <= 0) {
            return;
        }
        int left = (int) timeToX(startTime);
        int right = (int) timeToX(endTime);
        canvas.drawRect(left, 0, right, getHeight(), paint);
        // The left handle sits just outside the range on its left, and the right handle just
        // outside it on its right.
        leftBlock.setBounds(left - blockWidth, 0, left, getHeight());
        leftBlock.draw(canvas);
        rightBlock.setBounds(right, 0, right + blockWidth, getHeight());
        rightBlock.draw(canvas);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            int x = (int) timeToX(mediaPlayer.getCurrentPosition());
            progressLine.setBounds(x - 2, 0, x + 2, getHeight());
            progressLine.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, or before a video with a duration is set, touches are not consumed.
        if (disable || duration <= 0) {
            return false;
        }
        float x = event.getX();
        // Inverse of timeToX, then clamped to the range 0..duration.
        long time = (long) ((x - blockWidth) * duration / (getWidth() - 2f * blockWidth));
        time = Math.max(0, Math.min(duration, time));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the left handle, and the chosen handle stays in use for the whole
                // gesture.
                dragging = Math.abs(x - timeToX(startTime)) <= Math.abs(x - timeToX(endTime)) ? leftBlock : rightBlock;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == leftBlock) {
                    // The start stays at least minTime before the end and, with a limit, at most
                    // maxTime before it. E.g. with end 20000, min 3000 and max 15000, a drag to
                    // 2000 yields a start of 5000.
                    time = Math.min(time, endTime - minTime);
                    startTime = maxTime > 0 ? Math.max(time, endTime - maxTime) : time;
                    startTime = Math.max(0, startTime);
                    // Playback seeks to the new start while the handle is dragged.
                    mediaPlayer.seekTo((int) startTime);
                } else {
                    // The end mirrors this: at least minTime after the start, at most maxTime
                    // after it, and never past the duration.
                    time = Math.max(time, startTime + minTime);
                    endTime = maxTime > 0 ? Math.min(time, startTime + maxTime) : time;
                    endTime = Math.min(duration, endTime);
                }
                showDuration();
                return true;
            default:
                return true;
        }
    }
}
