/*
 * Plays a local video, lets the user choose a time range and a crop rectangle, then runs FFmpeg to
 * cut, crop, scale and re-encode it, or only reports the chosen values. onCreate reads styling,
 * ratio, icon and encoding options from the launching Intent, prepares a MediaPlayer into a
 * TextureView, and sizes the texture and overlay to the video once the parent is laid out. The
 * confirm button calls setCorp, which maps the overlay rectangle into video pixels and builds an
 * FFmpeg argument list with buildCommand. The job runs asynchronously, its log lines drive the
 * progress ring through getTime. The croping flag is shared by the click handlers, onResume and
 * the FFmpeg callbacks, and blocks new playback or crop requests while a job runs.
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
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The result Intent always carries a "type" extra: 1 for cancel or load failure, 2 for range-only
 * selection with crop values, 0 for a finished encode with its output path and size.
 */
public class FreeCutActivity extends AppCompatActivity {


    private MediaPlayer mediaPlayer;
    private TextureView mTextureView;
    private ClippingRangeView clippingRangeView;
    private Handler handler;
    private Runnable updateProgressRunnable;
    private VideoSliceSeekBar videoSliceSeekBar;
    private TextView durationText;
    private CropOverlayView cropOverlayView;
    private CircularProgressView circularProgressView;
    /**
     * True from the moment a job starts until it fails for good; it is never cleared on success
     * because the activity then finishes.
     */
    private boolean croping = false;
    /**
     * When true the overlay is hidden and the output is only trimmed and optionally scaled, with
     * no crop filter.
     */
    private boolean isHideCrop = false;

    /**
     * Attempt counter for one confirm press: reset to 1 on each press, set to 2 when the hardware
     * encoder fails and a libx264 retry is started.
     */
    private int cropNum = 1;
    /**
     * Screen size from onCreate; displayWidth is overwritten with the parent's width in onPrepared
     * before it is used for sizing.
     */
    private int displayWidth, displayHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Alpha 00 makes the status bar fully transparent so the layout can draw beneath it.
        getWindow().setStatusBarColor(Color.parseColor("#00000000"));

        //当前页面沉浸式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_video_free_cut);


        isHideCrop = getIntent().getBooleanExtra("isHideCrop", false);
        clippingRangeView = findViewById(R.id.clippingRangeView);
        clippingRangeView.setCropFrameColor(getIntent().getStringExtra("setCropFrameColor"));
        RelativeLayout BoxView = findViewById(R.id.BoxView);
        String backgroundColor = getIntent().getStringExtra("backgroundColor");
        // Color.parseColor throws IllegalArgumentException for malformed input, so the "#" check
        // only filters out values plainly not in hex form.
        if (!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains("#")) {
            BoxView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        RelativeLayout bottomBoxColor = findViewById(R.id.bottomBoxColor);
        String bottomBoxColorStr = getIntent().getStringExtra("bottomBoxColor");
        if (!TextUtils.isEmpty(bottomBoxColorStr) && bottomBoxColorStr.contains("#")) {
            bottomBoxColor.setBackgroundColor(Color.parseColor(bottomBoxColorStr));
        }
        mTextureView = findViewById(R.id.video_view);
        durationText = findViewById(R.id.durationText);
        videoSliceSeekBar = findViewById(R.id.videoSliceSeekBar);
        cropOverlayView = findViewById(R.id.cropOverlayView);
        String cropFrameParam = getIntent().getStringExtra("cropFrameParam");
        circularProgressView = findViewById(R.id.progressView);
        //设置裁剪比例
        String ratio = getIntent().getStringExtra("ratio");
        // Ratio cases: empty gives FREE with no hint; "16/9" gives FIXED with 16/9 ≈ 1.78; text
        // without a slash, or with a leading slash, gives FREE with a 16/9 hint. Non-numeric parts
        // throw NumberFormatException.
        if (TextUtils.isEmpty(ratio)) {
            cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FREE, null);
        } else {
            if (ratio.indexOf("/") > 0) {
                String[] ratioJson = ratio.split("/");
                float width = Float.parseFloat(ratioJson[0]);
                float height = Float.parseFloat(ratioJson[1]);
                cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FIXED, width / height);
            } else {
                cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FREE, (float) 16 / 9);
            }
        }
        String videoPath = getIntent().getStringExtra("videoPath");
        Display display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();
        mediaPlayer = new MediaPlayer();
        // Frames reach the TextureView only after its SurfaceTexture exists, so the player's
        // Surface is attached here rather than in onCreate.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface mSurface;

            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                mediaPlayer.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself, after the
                // wrapping Surface has been released.
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        //点击裁剪区域播放或暂停视频
        cropOverlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback toggling is ignored during a job so the encoder's source is not being
                // shown and changed at once.
                if (croping) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                } else {
                    mediaPlayer.start();
                }
            }
        });
        // Effectively-final copy of the path, captured later by the confirm button's listener.
        String inIntentVideoPath = videoPath;
        Uri videoUri = Uri.parse(videoPath);
        // Synchronous prepare; on IOException the caller gets type 1 and the activity is asked to
        // finish.
        try {
            mediaPlayer.setDataSource(this, videoUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "~视频加载失败~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
        clippingRangeView.setIntentData(getIntent());
        // The seek bar is given a new TextureView that is not part of the layout.
        videoSliceSeekBar.setVideoPath(videoPath, new TextureView(this));
        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                //设置时长（片段选择）
                if (TextUtils.isEmpty(durationText.getText())) {
                    // Milliseconds to seconds with at most two decimals, e.g. 65500 ms becomes
                    // "65.5s"; the text is only set once, while the view is still empty.
                    float dur = (float) mp.getDuration() / (float) 1000;
                    DecimalFormat df = new DecimalFormat("#.##");
                    String str = df.format(dur);
                    durationText.setText(str + "s");
                }
                //传递给视频选择
                clippingRangeView.setMediaPlayer(mp, durationText);

                int ow = mp.getVideoWidth();
                int oh = mp.getVideoHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mTextureView.getLayoutParams();
                //动态设置视频宽高
                displayWidth = ((View)mTextureView.getParent()).getWidth();
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Portrait video fills the parent's height and scales its width, e.g. 1080x1920 in
                // a 1000 px tall parent gives 562 px wide. Landscape or square fills the width,
                // e.g. 1920x1080 across 1080 px gives 607 px high.
                if(ow < oh){

                    float cw = ((float)ow/(float)oh)*((View)mTextureView.getParent()).getHeight();

                    params.height = ((View)mTextureView.getParent()).getHeight();
                    params.width = (int)cw;

                }else{
                    params.height = (int)(displayWidth * ((float) oh / (float) ow));
                    params.width = displayWidth;

                }
                mTextureView.setLayoutParams(params);
                // The overlay shares the texture's exact bounds, so its crop rectangle is measured
                // in the same pixels setCorp later scales into video pixels.
                cropOverlayView.setLayoutParams(params);

                cropOverlayView.setCropFrameParam(JSONObject.parseObject(cropFrameParam));
                cropOverlayView.updateLay();

                if (isHideCrop) {
                    cropOverlayView.setVisibility(View.GONE);
                } else {
                    cropOverlayView.setVisibility(View.VISIBLE);
                }

                mp.start();
            }
        };
        // The parent has its size only after its first layout, and onPrepared sizes the video from it.
        mediaPlayer.setOnPreparedListener(mp -> ((View) mTextureView.getParent()).post(() -> preparedListener.onPrepared(mp)));

        // Polls the clipping range view every 10 ms on the main thread until onDestroy removes the
        // callback.
        handler = new Handler(Looper.getMainLooper());
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                updateProgress();
                handler.postDelayed(this, 10);
            }
        };
        handler.post(updateProgressRunnable);
        ImageView cancel = findViewById(R.id.cancel);
        ImageView check = findViewById(R.id.check);


        String cancel_path = getIntent().getStringExtra("cancelIcon");
        String confirm_path = getIntent().getStringExtra("confirmIcon");
        // Custom icons are decoded only when the given file path exists; otherwise the layout's
        // images stay.
        if (cancel_path != null && new File(cancel_path).exists()) {
            cancel.setImageBitmap(BitmapFactory.decodeFile(cancel_path));
        }
        if (confirm_path != null && new File(confirm_path).exists()) {
            check.setImageBitmap(BitmapFactory.decodeFile(confirm_path));
        }

        // 返回按钮点击事件处理
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.pause();
                if (croping) {
                    // FFmpegKit.cancel() with no session id cancels all running sessions; the
                    // completion callback then sees CANCEL and does nothing.
                    FFmpegKit.cancel();
                }
                Intent intent = new Intent();
                intent.putExtra("type", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //裁剪按钮点击事件处理
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (croping) {
                    return;
                }
                mediaPlayer.pause();
                // A fresh press restores the one-time hardware-to-libx264 fallback. The codecs
                // extra chooses the encoder: 0 (default) h264_mediacodec, 1 libx264, 2 libx265.
                cropNum = 1;
                int codecs = getIntent().getIntExtra("codecs", 0);
                setCorp(inIntentVideoPath, codecs);
            }
        });
    }


    /**
     * Also re-entered from the failure callback with codecs 1, so every value, including the range
     * and rectangle, is read again on the retry.
     */
    private void setCorp(String videoPath, int codecs) {

        long startTime = clippingRangeView.getStartTime();
        long endTime = clippingRangeView.getEndTime();
        RectF rectFByLoc = cropOverlayView.getCropRect();
        long duration = endTime - startTime;
        long maxtime = getIntent().getIntExtra("maxtime", 0);
        String maxTimeTip = getIntent().getStringExtra("maxTimeTip");
        if (TextUtils.isEmpty(maxTimeTip)) {
            maxTimeTip = "裁剪视频时间最大不能超过" + maxtime + "秒";
        }

        // maxtime is in seconds and 0 turns the limit off; e.g. maxtime 15 with a 16000 ms range
        // shows the tip and returns without encoding.
        if (duration > (1000 * maxtime) && maxtime > 0) {
            Toast.makeText(this, maxTimeTip, Toast.LENGTH_SHORT).show();
            return;
        }
        String outVideoPath = getIntent().getStringExtra("outVideoPath");
        //计算裁剪参数
        float videoWidth = mediaPlayer.getVideoWidth();
        float videoHeight = mediaPlayer.getVideoHeight();
        // Scale from view pixels to video pixels per axis, e.g. a 1920x1080 video shown at
        // 1080x607 gives about 1.78 on both axes.
        float mulRatioWidth = videoWidth / mTextureView.getWidth();
        float mulRatioHeight = videoHeight / mTextureView.getHeight();
        int left = (int) (rectFByLoc.left * mulRatioWidth);
        int top = (int) (rectFByLoc.top * mulRatioHeight);
        // Clearing the lowest bit rounds the offsets down to even values, while odd sizes below
        // are rounded up by one; 4:2:0 chroma subsampling needs even crop values.
        int left_plug = left & (~1);
        int top_plug = top & (~1);
        int width_plug = (int) ((rectFByLoc.right - rectFByLoc.left) * mulRatioWidth);
        int height_plug = (int) ((rectFByLoc.bottom - rectFByLoc.top) * mulRatioHeight);
        if (width_plug % 2 != 0) {
            width_plug += 1;
        }
        if (height_plug % 2 != 0) {
            height_plug += 1;
        }
        String resolution = getIntent().getStringExtra("resolution");
        String zoom = "";
        int outHeight = height_plug;
        int outWidth = width_plug;
        if (!TextUtils.isEmpty(resolution)) {
            // The resolution value, e.g. "720p", sets the output width, not height, and the height
            // keeps the crop's aspect: a 600x800 crop at 720 becomes 720x960.
            int _width = Integer.parseInt(resolution.replace("p", ""));
            _width = _width & ~1;
            int _height = Math.round((float) height_plug / (float) width_plug * _width);
            _height = _height & ~1;
            zoom = String.format(",scale=%d:%d,setsar=1:1", _width, _height);
            outHeight = _height;
            outWidth = _width;
        }
        int gop = getIntent().getIntExtra("gop", 0);
        // A zero or missing extra means the defaults: keyframe interval 25 and 24 fps.
        if (gop == 0) {
            gop = 25;
        }
        int framerate = getIntent().getIntExtra("framerate", 0);
        if (framerate == 0) {
            framerate = 24;
        }
        String bitrate = getIntent().getStringExtra("bitrate");
        String quality = getIntent().getStringExtra("quality");
        String quality_value = bitrate;

        /**
         * 清晰度对应参数
         */
        if (TextUtils.isEmpty(bitrate)) {
            // An explicit bitrate wins. Otherwise quality picks one: ld 1200k, sd 2500k, hd 4000k,
            // ssd 8000k. The quality extra must be present, since a switch on a null String throws
            // NullPointerException.
            switch (quality) {
                case "sd":
                    quality_value = "2500k";
                    break;
                case "hd":
                    quality_value = "4000k";
                    break;
                case "ssd":
                    quality_value = "8000k";
                    break;
                case "ld":
                    quality_value = "1200k";
                    break;
            }

        } else {
            quality_value = bitrate;
        }
        /**
         * 清晰度对应参数
         * 0-51
         * 0：无损压缩
         * 18-28：视觉无损压缩
         *
         * 默认24帧
         */
        String crf = "23";
        // Lower CRF means higher quality and larger files: ld 28, sd 23, hd 18, ssd 15; unknown
        // values keep 23.
        switch (quality) {
            case "sd":
                crf = "23";
                break;
            case "hd":
                crf = "18";
                break;
            case "ssd":
                crf = "15";
                break;
            case "ld":
                crf = "28";
                break;
        }
        // Software encoders use CRF unless a bitrate was given; the hardware command always uses
        // -b:v with quality_value.
        String crf_flag = TextUtils.isEmpty(bitrate) ? "-crf" : "-b:v";
        String crf_value = TextUtils.isEmpty(bitrate) ? crf : quality_value;
        String cropFilter = String.format("crop=%d:%d:%d:%d%s", width_plug, height_plug, left_plug, top_plug, zoom);
        // Default is the hardware encoder; codecs 1 or 2 replace it with a software command using
        // the same filter.
        String[] cmd = buildCommand(videoPath, startTime, duration, cropFilter, framerate, gop, "h264_mediacodec", "-b:v", quality_value, false, outVideoPath);

        //隐藏裁剪框时只按时间截取，不裁剪画面
        if (!isHideCrop) {
            if (codecs == 1) {
                cmd = buildCommand(videoPath, startTime, duration, cropFilter, framerate, gop, "libx264", crf_flag, crf_value, false, outVideoPath);
            } else if (codecs == 2) {
                cmd = buildCommand(videoPath, startTime, duration, cropFilter, framerate, gop, "libx265", crf_flag, crf_value, true, outVideoPath);
            }
        } else {
            // With the crop hidden the scale follows the source aspect, e.g. 1920x1080 at "720p"
            // gives 720x405, then 404 after clearing the low bit.
            if (!TextUtils.isEmpty(resolution)) {
                int _width_ = Integer.parseInt(resolution.replace("p", ""));
                _width_ = _width_ & ~1;
                //按原视频比例计算缩放后的高度
                int originalWidth = mediaPlayer.getVideoWidth();  // 获取原始视频宽度
                int originalHeight = mediaPlayer.getVideoHeight();  // 获取原始视频高度
                float aspectRatio = (float)originalHeight / (float)originalWidth;
                int newHeight = Math.round(_width_ * aspectRatio);
                newHeight = newHeight & ~1;
                zoom = String.format(",scale=%d:%d,setsar=1:1", _width_, newHeight);
                outHeight = newHeight;
                outWidth = _width_;
            }
            String scaleFilter = "";
            if (!TextUtils.isEmpty(zoom)) {
                // Drops the leading comma that joined zoom to a crop filter, leaving e.g.
                // "scale=720:404,setsar=1:1"; an empty zoom means no -vf argument.
                scaleFilter = zoom.substring(1, zoom.length());
            }

            cmd = buildCommand(videoPath, startTime, duration, scaleFilter, framerate, gop, "h264_mediacodec", "-b:v", quality_value, false, outVideoPath);

            if (codecs == 1) {
                cmd = buildCommand(videoPath, startTime, duration, scaleFilter, framerate, gop, "libx264", crf_flag, crf_value, false, outVideoPath);
            } else if (codecs == 2) {
                cmd = buildCommand(videoPath, startTime, duration, scaleFilter, framerate, gop, "libx265", crf_flag, crf_value, true, outVideoPath);
            }
        }

        /**
         * 当作片段选择的时候
         */
        if (!getIntent().getBooleanExtra("isCrop", true) && !isHideCrop) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("width", width_plug);
            intent.putExtra("height", height_plug);
            intent.putExtra("left", left_plug);
            intent.putExtra("top", top_plug);
            intent.putExtra("duration", duration);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Locks the UI before the async call so repeated presses, range edits and playback toggles
        // are ignored while FFmpeg runs.
        croping = true;
        clippingRangeView.setDisable(true);
        circularProgressView.setVisibility(View.VISIBLE);
        circularProgressView.setProgress(1);
        cropOverlayView.setVisibility(View.GONE);
        try {
            // Effectively-final copies for capture by the anonymous callbacks.
            String finalOutVideoPath = outVideoPath;
            int finalWidth_plug = outWidth;
            int finalHeight_plug = outHeight;

            FFmpegKit.executeWithArgumentsAsync(cmd, new FFmpegSessionCompleteCallback() {
                @Override
                public void apply(FFmpegSession session) {
                    // The callback runs off the main thread, so views are touched through
                    // runOnUiThread; the 500 ms delay keeps the full ring visible before returning
                    // type 0.
                    if (session.getReturnCode().getValue() == ReturnCode.SUCCESS) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                circularProgressView.setProgress(100);
                            }
                        });
                        //成功
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("type", 0);
                                intent.putExtra("outpath", finalOutVideoPath);
                                intent.putExtra("outHeight", finalHeight_plug);
                                intent.putExtra("outWidth", finalWidth_plug);
                                intent.putExtra("duration", duration);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, 500);
                    } else if (session.getReturnCode().getValue() == ReturnCode.CANCEL) {
                        return;
                    } else {
                        //失败
                        if (cropNum == 1 && codecs == 0) {
                            cropNum = 2;
                            runOnUiThread(() -> setCorp(videoPath, 1));
                            return;
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String errorTip = getIntent().getStringExtra("errorTipText");
                                    if (!TextUtils.isEmpty(errorTip)) {
                                        Toast.makeText(FreeCutActivity.this, errorTip, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(FreeCutActivity.this, "~裁剪视频出错了~", Toast.LENGTH_SHORT).show();
                                    }

                                    // A final failure restores the editing UI and clears croping
                                    // so the user can change settings and try again.
                                    circularProgressView.setVisibility(View.GONE);
                                    cropOverlayView.setVisibility(View.VISIBLE);
                                    clippingRangeView.setDisable(false);
                                    croping = false;
                                }
                            });
                        }
                        return;
                    }


                }
            }, new LogCallback() {
                @Override
                public void apply(Log log) {
                    // Every FFmpeg log line is passed to getTime, which keeps only the progress
                    // lines.
                    getTime(log.getMessage(), duration);
                }
            }, new StatisticsCallback() {
                @Override
                public void apply(Statistics statistics) {
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * -ss placed after -i makes FFmpeg decode from the start and drop frames until the start time,
     * which is exact but slower for late starts. Audio is copied unchanged, and -y overwrites an
     * existing output file.
     */
    private static String[] buildCommand(String videoPath, long startTime, long duration, String filter, int framerate, int gop,
                                         String codec, String rateFlag, String rateValue, boolean hvc1, String outVideoPath) {
        List<String> args = new ArrayList<>();
        args.add("-i");
        args.add(videoPath);
        args.add("-ss");
        // Locale.US keeps a dot as the decimal separator whatever the device locale, e.g. 1500 ms
        // becomes "1.500000".
        args.add(String.format(Locale.US, "%f", (float) startTime / (float) 1000));
        args.add("-t");
        args.add(String.format(Locale.US, "%f", (float) duration / (float) 1000));
        if (!TextUtils.isEmpty(filter)) {
            args.add("-vf");
            args.add(filter);
        }
        args.add("-r");
        args.add(String.valueOf(framerate));
        args.add("-g");
        args.add(String.valueOf(gop));
        args.add("-c:v");
        args.add(codec);
        if (rateValue != null) {
            args.add(rateFlag);
            args.add(rateValue);
        }
        // The hvc1 tag marks H.265 streams in MP4 so players that need that tag will accept them.
        if (hvc1) {
            args.add("-tag:v");
            args.add("hvc1");
        }
        args.add("-c:a");
        args.add("copy");
        args.add("-y");
        args.add(outVideoPath);
        return args.toArray(new String[0]);
    }

    private void getTime(String msg, long duration) {
        // Only lines with a frame count, a time field and no N/A value are parsed, which keeps
        // startup and summary lines out of the progress.
        if (msg.indexOf("frame=") >= 0 && msg.indexOf("time=") > 0 && msg.indexOf("N/A") < 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String currentTime = extractTime(msg);
                    if (currentTime == null) {
                        return;
                    }
                    double time = convertTimeToSeconds(currentTime) * 1000;
                    // Adding 1000 ms to the range avoids dividing by zero and keeps the ring below
                    // 100 until success; e.g. time=00:00:05.00 with a 9000 ms range gives 5000 /
                    // 10000 = 50.
                    int progress = (int) (time / (double) (duration + 1000) * 100);
                    if (progress > 100) {
                        progress = 100;
                    }
                    circularProgressView.setProgress(progress);
                }
            });
        }


    }

    private static String extractTime(String statistics) {
        // Captures digits, colons and dots after "time=", e.g. "time=00:01:02.50 bitrate=..."
        // yields "00:01:02.50".
        Pattern regex = Pattern.compile("time=([0-9:.]+)");
        Matcher matcher = regex.matcher(statistics);
        if (matcher.find()) {
            return matcher.group(1);  // 返回第一个匹配到的时间
        }
        return null;
    }

    // 将时间字符串转为秒数
    private static double convertTimeToSeconds(String time) {
        // Expects exactly HH:MM:SS(.fraction); "00:01:02.50" gives 62.5, and a value with fewer
        // parts throws ArrayIndexOutOfBoundsException.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        double seconds = Double.parseDouble(parts[2]);
        return hours * 3600 + minutes * 60 + seconds;
    }

    private void updateProgress() {
        // Called every 10 ms from the polling Runnable on the main thread.
        clippingRangeView.updateProgress();
    }

    @Override
    public void onBackPressed() {
        // 不执行任何操作，以禁用系统返回按钮
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback is not resumed while a job runs, so returning to the app during an encode keeps
        // the video paused.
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
        // The polling callback is removed first so the self-rescheduling loop stops before the
        // player and seek bar are torn down.
        handler.removeCallbacks(updateProgressRunnable);
        mediaPlayer.release();
        videoSliceSeekBar.onDestroy();
    }
}
