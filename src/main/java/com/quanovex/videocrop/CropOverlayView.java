/*
 * An overlay that dims everything outside a crop rectangle and lets touches move or resize it.
 * onLayout centers a first box sized by the optional ratio. onDraw paints the mask, the border, an
 * optional grid and the handle marks. On ACTION_DOWN, onTouchEvent picks whether a corner, an edge
 * or the whole box is dragged, then passes each move's delta to drag. In FIXED mode with a ratio,
 * drag recomputes one side to keep width over height. Any change that leaves the view or shrinks
 * the box below two handle sizes is dropped. getCropRect returns a copy in view pixels.
 */
package com.quanovex.videocrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * 裁剪框：拖动框内移动，拖动块改变大小；固定比例时保持宽高比；点按视为点击
 */
public class CropOverlayView extends View {

    public enum AspectRatioMode {
        FREE, FIXED
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cropRect = new RectF();
    /**
     * Handle size in pixels (16 dp); it serves as the touch radius, and twice this size is the
     * smallest allowed side.
     */
    private final float blockSize;
    private AspectRatioMode mode = AspectRatioMode.FREE;
    /**
     * Width over height; null means no ratio.
     */
    private Float ratio;
    private boolean showGrid = true;
    private int gridNumber = 3;
    private int blockColor = Color.WHITE;
    private int blockStyle;
    /**
     * false shows only the four corner handles; true adds the four edge midpoints.
     */
    private boolean eightBlocks;
    /**
     * Last pointer position, used to compute the delta of each move.
     */
    private float lastX, lastY;
    private float dragX, dragY;
    private boolean moved;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blockSize = 16 * getResources().getDisplayMetrics().density;
    }

    /**
     * @param ratio 宽/高；FIXED 时保持，FREE 时只作初始框的比例（null 为整个画面）
     */
    public void setAspectRatioMode(AspectRatioMode mode, Float ratio) {
        this.mode = mode;
        this.ratio = ratio;
    }

    /**
     * Missing keys read as false or 0 through fastjson's value getters, so a param without
     * gridNumber turns the grid off, and a missing style draws square handles.
     */
    public void setCropFrameParam(JSONObject param) {
        if (param == null) {
            return;
        }
        showGrid = param.getBooleanValue("isShowGrid");
        gridNumber = param.getIntValue("gridNumber");
        if (param.getString("dragBlockColor") != null) {
            blockColor = Color.parseColor(param.getString("dragBlockColor"));
        }
        blockStyle = param.getIntValue("dragBlockStyle");
        eightBlocks = param.getBooleanValue("dragBlock4or8");
    }

    /**
     * 视图尺寸变化后重新放置裁剪框
     */
    public void updateLay() {
        // An empty rect makes the next onLayout rebuild the box, even when the size is reported
        // unchanged.
        cropRect.setEmpty();
        requestLayout();
        invalidate();
    }

    public RectF getCropRect() {
        return new RectF(cropRect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed || cropRect.isEmpty()) {
            float w = getWidth(), h = getHeight();
            if (ratio != null) {
                // Fits the largest box of the ratio inside the view, e.g. 1080x1920 with ratio 1
                // gives a 1080x1080 box whose top is at (1920 - 1080) / 2 = 420.
                w = Math.min(w, h * ratio);
                h = w / ratio;
            }
            cropRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#88000000"));
        // Four rects cover the areas above, below, left of and right of the box without
        // overlapping.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, paint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, paint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawRect(cropRect, paint);
        if (showGrid && gridNumber > 1) {
            for (int i = 1; i < gridNumber; i++) {
                // gridNumber parts need gridNumber - 1 lines each way, e.g. 3 draws lines at one
                // third and two thirds.
                float x = cropRect.left + cropRect.width() * i / gridNumber;
                float y = cropRect.top + cropRect.height() * i / gridNumber;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, paint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blockColor);
        float r = blockSize / 4;
        // fx and fy step through 0, 0.5 and 1 to visit the corners and edge midpoints; the center
        // is always skipped, and the midpoints are skipped without eightBlocks.
        for (float fx = 0; fx <= 1; fx += 0.5f) {
            for (float fy = 0; fy <= 1; fy += 0.5f) {
                if ((fx == 0.5f && fy == 0.5f) || (!eightBlocks && (fx == 0.5f || fy == 0.5f))) {
                    continue;
                }
                float x = cropRect.left + cropRect.width() * fx;
                float y = cropRect.top + cropRect.height() * fy;
                if (blockStyle == 1) {
                    canvas.drawCircle(x, y, r * 1.5f, paint);
                } else {
                    canvas.drawRect(x - r, y - r, x + r, y + r, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 拖动块：dragX/dragY 为 0 左/上边，1 右/下边，0.5 不动；都为 -1 时移动整个框
                dragX = near(x, cropRect.left) ? 0 : near(x, cropRect.right) ? 1 : 0.5f;
                dragY = near(y, cropRect.top) ? 0 : near(y, cropRect.bottom) ? 1 : 0.5f;
                // A touch away from every shown handle moves the whole box, even when it lands
                // outside the box. With eight handles, being near one edge line is enough to
                // select that edge.
                if (dragX == 0.5f && dragY == 0.5f || !eightBlocks && (dragX == 0.5f || dragY == 0.5f)) {
                    dragX = dragY = -1;
                }
                lastX = x;
                lastY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                // Any nonzero movement marks the gesture as a drag, so ACTION_UP skips the click.
                moved = moved || Math.abs(x - lastX) + Math.abs(y - lastY) > 0;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Being within blockSize of a line counts as touching it.
     */
    private boolean near(float a, float b) {
        return Math.abs(a - b) < blockSize;
    }

    private void drag(float dx, float dy) {
        RectF r = new RectF(cropRect);
        // A move clamps the delta, so the box stops at the view edges instead of the move being
        // rejected.
        if (dragX < 0) {
            dx = Math.max(-r.left, Math.min(getWidth() - r.right, dx));
            dy = Math.max(-r.top, Math.min(getHeight() - r.bottom, dy));
            r.offset(dx, dy);
        } else {
            if (dragX == 0) r.left += dx;
            if (dragX == 1) r.right += dx;
            if (dragY == 0) r.top += dy;
            if (dragY == 1) r.bottom += dy;
            // Dragging only the top or bottom edge sets the width from the new height. Otherwise
            // the height follows the width, anchored at the bottom when the top is dragged and at
            // the top in every other case. E.g. ratio 1.5 with width 300 gives height 200.
            if (mode == AspectRatioMode.FIXED && ratio != null) {
                if (dragX == 0.5f) r.right = r.left + r.height() * ratio;
                else if (dragY == 0) r.top = r.bottom - r.width() / ratio;
                else r.bottom = r.top + r.width() / ratio;
            }
            // An invalid result discards the whole move and leaves the box as it was.
            if (r.left < 0 || r.top < 0 || r.right > getWidth() || r.bottom > getHeight()
                    || r.width() < 2 * blockSize || r.height() < 2 * blockSize) {
                return;
            }
        }
        cropRect.set(r);
    }
}
