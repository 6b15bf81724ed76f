/*
 * Fills a horizontal strip with equally weighted thumbnails of a video. A background thread opens
 * the file with MediaMetadataRetriever, grabs frames at evenly spaced times, and posts each bitmap
 * to the UI thread, which appends an ImageView. onDestroy sets a volatile flag that stops
 * extraction before the next frame.
 */
package com.quanovex.videocrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;

/**
 * 片段选择下方的视频缩略图条
 */
public class VideoSliceSeekBar extends LinearLayout {
    private static final int COUNT = 8;
    private volatile boolean destroyed;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String videoPath, TextureView textureView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoPath);
                    // Duration is in milliseconds while getFrameAtTime takes microseconds, hence
                    // *1000. Example: 16000 ms and i = 3 gives 6,000,000 µs, the nearest sync
                    // frame to 6 s.
                    long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    for (int i = 0; i < COUNT && !destroyed; i++) {
                        Bitmap frame = retriever.getFrameAtTime(duration * 1000 * i / COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // Posts run in order on the UI thread, so thumbnails appear left to right
                        // in time order with equal width.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView image = new ImageView(getContext());
                                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                image.setImageBitmap(frame);
                                addView(image, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
                            }
                        });
                    }
                } catch (RuntimeException e) {
                    // Catches failures such as an unopenable path or a missing duration
                    // (NumberFormatException), keeping whatever thumbnails were already added.
                    e.printStackTrace();
                } finally {
                    try {
                        // release is declared to throw IOException, which is ignored since the
                        // thread ends here anyway.
                        retriever.release();
                    } catch (IOException e) {
                    }
                }
            }
        }).start();
    }

    public void onDestroy() {
        destroyed = true;
    }
}
