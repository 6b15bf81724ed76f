/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the served library
 * decodes in a native library built only for Android devices, so this one hands the decoding on to
 * Glide's served GIF decoder and plays the frames with their own delays.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable, Runnable {
    private final StandardGifDecoder mDecoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mFrame;
    private boolean mRunning;

    /**
     * The animation waits for start, whereas the library's drawable begins playing as soon as it
     * is made.
     */
    public GifDrawable(Resources res, int id) throws IOException {
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            byte[] data = out.toByteArray();
            mDecoder.setData(new GifHeaderParser().setData(data).parseHeader(), data);
        }
        nextFrame();
    }

    private void nextFrame() {
        mDecoder.advance();
        Bitmap frame = mDecoder.getNextFrame();
        if (frame != null) mFrame = frame;
        invalidateSelf();
    }

    @Override
    public void run() {
        if (!mRunning) return;
        // Frames wrap round for as long as the drawable runs, whatever loop count the file sets,
        // whereas the library stops after that many loops.
        nextFrame();
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(mDecoder.getNextDelay(), 20));
    }

    @Override
    public void start() {
        if (mRunning || mDecoder.getFrameCount() < 2) return;
        mRunning = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(mDecoder.getNextDelay(), 20));
    }

    @Override
    public void stop() {
        mRunning = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        if (mFrame != null) canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mDecoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mDecoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
