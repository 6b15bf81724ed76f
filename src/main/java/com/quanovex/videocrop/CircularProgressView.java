/*
 * Draws a ring showing a percentage: a faint full circle, a progress arc clockwise from the top,
 * and the number in the middle. setProgress stores the value and redraws.
 */
package com.quanovex.videocrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：视频处理时显示百分比
 */
public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(28);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by 8 px, the stroke width, so the ring's stroke stays inside the view.
        oval.set(8, 8, getWidth() - 8, getHeight() - 8);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#66FFFFFF"));
        canvas.drawOval(oval, paint);
        paint.setColor(Color.parseColor("#E63C5B"));
        // -90 degrees starts the arc at twelve o'clock, and the sweep is 3.6 degrees per percent,
        // e.g. 25 gives a 90-degree quarter.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // The +10 px moves the centered text's baseline down so the digits sit near the vertical
        // middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f + 10, paint);
    }
}
