// Stand-in for PhotoView (com.bm.library): an ImageView that, once enable() is called, zooms with a pinch
// (1x to 3x) and toggles 2x with a double tap.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean mEnabled;
    private ScaleGestureDetector mScale;
    private GestureDetector mTaps;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enable() {
        mEnabled = true;
        mScale = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        mTaps = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(getScaleX() > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    private void zoom(float scale) {
        scale = Math.max(1f, Math.min(3f, scale));
        // This scales the whole view, not the image inside it, and no drag moves a zoomed image;
        // the library's PhotoView zooms the drawable and lets it be panned.
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnabled) {
            mScale.onTouchEvent(event);
            mTaps.onTouchEvent(event);
        }
        return super.onTouchEvent(event) || mEnabled;
    }
}
