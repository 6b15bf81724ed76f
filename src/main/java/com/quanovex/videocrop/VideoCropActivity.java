/*
 * Lets a user pick a time range of a video and transcodes it with FFmpegKit to a fixed output
 * size, returning result code 10023. onCreate reads every option from the launching intent,
 * prepares a MediaPlayer synchronously, sizes the TextureView and crop overlay to the video's
 * aspect once layout has run, and polls ClippingRangeView every 10 ms on the main looper. Confirm
 * calls crop, which builds the FFmpeg arguments from the selected range, the mode and the codec
 * choice. The async callback finishes with the result, retries once with libx264 after a
 * hardware-encoder failure, or restores the UI. The croping flag blocks play toggling, repeat
 * confirms and onResume playback while a job runs.
 */
package com.quanovex.videocrop;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频裁剪：选择片段，按输出尺寸黑边填充（fill）或按裁剪框缩放裁切（scale），结果码 10023
 */
public class VideoCropActivity extends AppCompatActivity {
    /**
     * Every exit returns this code (cancel, a failed prepare and success), and only a successful
     * crop attaches extras, so callers tell outcomes apart by the extras rather than by the code.
     */
    private static final int RESULT_CROP = 10023;
    private MediaPlayer mediaPlayer;
    private TextureView mTextureView;
    private CropOverlayView cropOverlayView;
    private ClippingRangeView clippingRangeView;
    private VideoSliceSeekBar videoSliceSeekBar;
    private CircularProgressView circularProgressView;
    private ImageView tabMode;
    private Handler handler;
    private Runnable updateProgressRunnable;
    /**
     * Set just before FFmpeg starts and cleared only on the failure path; on success the activity
     * finishes, and a retry leaves it set throughout.
     */
    private boolean croping = false;
    /**
     * True shows the crop overlay and uses the crop-then-scale filter; false hides it and pads the
     * whole frame to the output size.
     */
    private boolean scaleMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_crop);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String backgroundColor = intent.getStringExtra("backgroundColor");
        // The colour is applied only when the extra contains '#'; a malformed value still reaches
        // Color.parseColor, which throws IllegalArgumentException.
        if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains("#")) {
            findViewById(R.id.BoxView).setBackgroundColor(Color.parseColor(backgroundColor));
        }
        mTextureView = findViewById(R.id.video_view);
        cropOverlayView = findViewById(R.id.cropOverlayView);
        clippingRangeView = findViewById(R.id.clippingRangeView);
        videoSliceSeekBar = findViewById(R.id.videoSliceSeekBar);
        circularProgressView = findViewById(R.id.progressView);
        TextView durationText = findViewById(R.id.durationText);
        ImageView cancel = findViewById(R.id.cancel);
        ImageView check = findViewById(R.id.check);
        tabMode = findViewById(R.id.tabMode);
        setIcon(cancel, intent.getStringExtra("cancelIcon"), R.drawable.cut_cancel);
        setIcon(check, intent.getStringExtra("confirmIcon"), R.drawable.cut_check);

        clippingRangeView.setCropFrameColor(intent.getStringExtra("setCropFrameColor"));
        clippingRangeView.setIntentData(intent);
        int outWidth = intent.getIntExtra("outWidth", 0);
        int outHeight = intent.getIntExtra("outHeight", 0);
        cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FIXED, (float) outWidth / outHeight);
        // Only the exact string "scale" selects crop mode; a missing or other value starts in pad
        // mode.
        scaleMode = "scale".equals(intent.getStringExtra("mode"));
        tabMode.setVisibility(intent.getBooleanExtra("showModeButton", true) ? View.VISIBLE : View.GONE);
        tabMode.setOnClickListener(v -> {
            scaleMode = !scaleMode;
            showMode();
        });
        // Called once here so the icon and overlay visibility match the initial mode before any
        // tap.
        showMode();

        mediaPlayer = new MediaPlayer();
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            public void onSurfaceTextureAvailable(SurfaceTexture st, int w, int h) {
                mSurface = new Surface(st);
                mediaPlayer.setSurface(mSurface);
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int w, int h) {
            }

            // Returning true lets the TextureView release its SurfaceTexture; the Surface wrapper
            // created above is released here and the field cleared.
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            clippingRangeView.setMediaPlayer(mp, durationText);
            // 布局完成后按视频比例放置画面，裁剪框与画面同尺寸
            View parent = (View) mTextureView.getParent();
            // Posted so the parent has been measured and getWidth/getHeight are real. Example:
            // parent 1080x1500, video 1920x1080 gives min(0.5625, 1.389) = 0.5625, so the view
            // becomes 1080x607, centred.
            parent.post(() -> {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextureView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                float scale = Math.min((float) parent.getWidth() / mp.getVideoWidth(), (float) parent.getHeight() / mp.getVideoHeight());
                params.width = (int) (mp.getVideoWidth() * scale);
                params.height = (int) (mp.getVideoHeight() * scale);
                mTextureView.setLayoutParams(params);
                // The overlay gets the same params, so it covers exactly the video area and its
                // crop rectangle is in TextureView pixels, which crop() relies on when converting
                // to video pixels.
                cropOverlayView.setLayoutParams(params);
                cropOverlayView.updateLay();
            });
            mp.start();
        });
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            setResult(RESULT_CROP, new Intent());
            finish();
            return;
        }
        videoSliceSeekBar.setVideoPath(url, new TextureView(this));
        // Tapping the video toggles play and pause, except while a crop runs; the overlay is
        // tappable only in scale mode, where it is visible.
        cropOverlayView.setOnClickListener(v -> {
            if (croping) return;
            if (mediaPlayer.isPlaying()) mediaPlayer.pause();
            else mediaPlayer.start();
        });

        handler = new Handler(Looper.getMainLooper());
        // Reschedules itself every 10 ms so the range view tracks playback; onDestroy removes it.
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                clippingRangeView.updateProgress();
                handler.postDelayed(this, 10);
            }
        };
        handler.post(updateProgressRunnable);

        // Cancel stops a running FFmpeg job first; its callback then sees CANCEL and returns
        // without touching the UI.
        cancel.setOnClickListener(v -> {
            mediaPlayer.pause();
            if (croping) {
                FFmpegKit.cancel();
            }
            setResult(RESULT_CROP, new Intent());
            finish();
        });
        // The codecs extra picks the encoder: 1 libx264, 2 libx265, anything else (default 0) the
        // hardware h264_mediacodec.
        check.setOnClickListener(v -> {
            if (croping) return;
            mediaPlayer.pause();
            crop(url, intent.getIntExtra("codecs", 0));
        });
    }

    /**
     * A caller-supplied image file wins when it exists; otherwise the bundled drawable is used.
     */
    private void setIcon(ImageView view, String path, int defaultIcon) {
        if (path != null && new File(path).exists()) {
            view.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            view.setImageResource(defaultIcon);
        }
    }

    private void showMode() {
        if (scaleMode) {
            setIcon(tabMode, getIntent().getStringExtra("modeCropIcon"), R.drawable.cut_ratio);
        } else {
            setIcon(tabMode, getIntent().getStringExtra("modeFullIcon"), R.drawable.cut_normal);
        }
        cropOverlayView.setVisibility(scaleMode ? View.VISIBLE : View.GONE);
    }

    private void crop(String url, int codecs) {
        Intent intent = getIntent();
        long startTime = clippingRangeView.getStartTime();
        long duration = clippingRangeView.getEndTime() - startTime;
        int maxtime = intent.getIntExtra("maxtime", 0);
        // maxtime is in seconds and 0 or less means no limit. Example: maxtime 15 and a 16000 ms
        // range gives 16000 > 15000, so a toast is shown and nothing is encoded.
        if (duration > maxtime * 1000L && maxtime > 0) {
            String maxTimeTip = intent.getStringExtra("maxTimeTip");
            Toast.makeText(this, TextUtils.isEmpty(maxTimeTip) ? "裁剪视频时间最大不能超过" + maxtime + "秒" : maxTimeTip, Toast.LENGTH_SHORT).show();
            return;
        }
        int outWidth = intent.getIntExtra("outWidth", 0);
        int outHeight = intent.getIntExtra("outHeight", 0);
        String filter;
        if (scaleMode) {
            // 裁剪框（画面坐标）换算为视频像素，取偶数
            RectF rect = cropOverlayView.getCropRect();
            // Factors from view pixels to video pixels. Example: 1920-wide video in a 1080-wide
            // view gives 1.778; a rect left of 100 maps to 177, and & ~1 rounds it down to 176.
            float scaleX = (float) mediaPlayer.getVideoWidth() / mTextureView.getWidth();
            float scaleY = (float) mediaPlayer.getVideoHeight() / mTextureView.getHeight();
            // Clearing the low bit rounds each value down to even. The cropped area is then scaled
            // to the output size, and setsar=1:1 marks pixels square so players don't stretch
            // them.
            filter = String.format("crop=%d:%d:%d:%d,scale=%d:%d,setsar=1:1", (int) (rect.width() * scaleX) & ~1, (int) (rect.height() * scaleY) & ~1,
                    (int) (rect.left * scaleX) & ~1, (int) (rect.top * scaleY) & ~1, outWidth, outHeight);
        } else {
            // Scales down to fit inside the output box with aspect kept, then centres it on black.
            // Example: 1920x1080 into 720x1280 scales to 720x405 and pads (1280-405)/2 = 437 rows
            // above.
            filter = String.format("scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black,setsar=1:1", outWidth, outHeight, outWidth, outHeight);
        }
        int fps = intent.getIntExtra("framerate", 0);
        int gop = intent.getIntExtra("gop", 0);
        // -ss after -i seeks on the output side, decoding up to the start for an accurate cut.
        // Locale.US keeps '.' as the decimal separator; fps defaults to 24 and GOP to 25. "-c:v"
        // is last so the encoder name appended next becomes its value.
        List<String> args = new ArrayList<>(Arrays.asList("-i", url, "-ss", String.format(Locale.US, "%f", startTime / 1000f), "-t", String.format(Locale.US, "%f", duration / 1000f),
                "-vf", filter, "-r", String.valueOf(fps == 0 ? 24 : fps), "-g", String.valueOf(gop == 0 ? 25 : gop), "-c:v"));
        // String.valueOf turns a missing extra into "null", so the equals calls below never meet a
        // null.
        String quality = String.valueOf(intent.getStringExtra("quality"));
        String bitrate = intent.getStringExtra("bitrate");
        if (codecs == 1 || codecs == 2) {
            args.add(codecs == 1 ? "libx264" : "libx265");
            int crf = intent.getIntExtra("crf", 0);
            // A crf outside 1..99 falls back to a quality preset: ssd 15, hd 18, ld 28, otherwise
            // 23.
            if (crf <= 0 || crf >= 100) {
                crf = quality.equals("ssd") ? 15 : quality.equals("hd") ? 18 : quality.equals("ld") ? 28 : 23;
            }
            // A given bitrate overrides crf, so the two rate controls are never passed together.
            args.addAll(TextUtils.isEmpty(bitrate) ? Arrays.asList("-crf", String.valueOf(crf)) : Arrays.asList("-b:v", bitrate));
            // Tags the HEVC track as hvc1, the MP4 sample entry Apple players require.
            if (codecs == 2) args.addAll(Arrays.asList("-tag:v", "hvc1"));
        } else {
            // The hardware encoder always gets a bitrate instead of crf: the given one, or a
            // preset from 1200k (ld) to 8000k (ssd), 2500k by default.
            args.add("h264_mediacodec");
            if (TextUtils.isEmpty(bitrate)) {
                bitrate = quality.equals("ssd") ? "8000k" : quality.equals("hd") ? "4000k" : quality.equals("ld") ? "1200k" : "2500k";
            }
            args.addAll(Arrays.asList("-b:v", bitrate));
        }
        String outpath = intent.getStringExtra("outVideoPath");
        // Audio is copied without re-encoding, and -y overwrites an existing output file.
        args.addAll(Arrays.asList("-c:a", "copy", "-y", outpath));

        croping = true;
        clippingRangeView.setDisable(true);
        circularProgressView.setVisibility(View.VISIBLE);
        circularProgressView.setProgress(1);
        // This callback runs off the main thread, so every UI change below goes through
        // runOnUiThread.
        FFmpegKit.executeWithArgumentsAsync(args.toArray(new String[0]), session -> {
            int code = session.getReturnCode().getValue();
            if (code == ReturnCode.CANCEL) {
                return;
            }
            // 硬件编码失败时改用 libx264 再试一次
            if (code != ReturnCode.SUCCESS && codecs == 0) {
                runOnUiThread(() -> crop(url, 1));
                return;
            }
            runOnUiThread(() -> {
                if (code == ReturnCode.SUCCESS) {
                    Intent data = new Intent();
                    data.putExtra("outpath", outpath);
                    data.putExtra("outWidth", outWidth);
                    data.putExtra("outHeight", outHeight);
                    data.putExtra("duration", duration);
                    setResult(RESULT_CROP, data);
                    finish();
                    return;
                }
                String errorTipText = intent.getStringExtra("errorTipText");
                Toast.makeText(this, TextUtils.isEmpty(errorTipText) ? "~裁剪视频出错了~" : errorTipText, Toast.LENGTH_SHORT).show();
                circularProgressView.setVisibility(View.GONE);
                clippingRangeView.setDisable(false);
                croping = false;
            });
        }, log -> {
            // Reads the encoded position from FFmpeg's "time=HH:MM:SS.ss" progress lines and
            // converts it to seconds.
            Matcher matcher = Pattern.compile("frame=.*time=(\\d+):(\\d+):([\\d.]+)").matcher(log.getMessage());
            if (matcher.find()) {
                double seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Double.parseDouble(matcher.group(3));
                // Example: a 10000 ms range at time 5.5 s gives 5500 / 11000 * 100 = 50. The extra
                // 1000 ms keeps the divisor above zero, and the cap keeps progress at most 100.
                int progress = (int) Math.min(100, seconds * 1000 / (duration + 1000) * 100);
                runOnUiThread(() -> circularProgressView.setProgress(progress));
            }
        }, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when no crop is running, so returning to the screen mid-encode
        // leaves the video paused.
        if (!croping) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is still null when onCreate returned early after a failed prepare.
        if (handler != null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
        mediaPlayer.release();
        videoSliceSeekBar.onDestroy();
    }

    /**
     * Back does nothing, so the cancel button is the only way out and it always cancels FFmpeg and
     * sets the result.
     */
    @Override
    public void onBackPressed() {
        // 与自由裁剪页相同，禁用返回键，用取消按钮退出
    }
}
