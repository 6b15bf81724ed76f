/*
 * Plays a video on a TextureView and lets the user pick a time range and a crop rectangle. It then
 * either returns those values to the caller or re-encodes the video with an ffmpeg argument list
 * run asynchronously through FFmpegKit. onCreate reads every option from the launching Intent,
 * connects the MediaPlayer to the view's surface, sizes the view once the player is prepared, and
 * starts a 10 ms loop that refreshes the range view. Results go back through setResult with a
 * "type" extra: 0 for an encoded file, 1 for cancel or a load failure, 2 for range and rectangle
 * only. The croping flag is shared state that locks playback and confirm while a job runs.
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
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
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

public class FreeCutActivity2 extends AppCompatActivity {
    private TextureView mTextureView;
    private CropOverlayView cropOverlayView;
    private CircularProgressView circularProgressView;
    /**
     * Set when an encode starts and cleared only when it fails; while true, overlay taps, confirm
     * and onResume leave playback alone, and cancel also stops the ffmpeg job.
     */
    private boolean croping = false;
    /**
     * Screen width in pixels from the default display; landscape videos are laid out at exactly
     * this width.
     */
    private int displayWidth;
    private int displayHeight;

    private MediaPlayer mediaPlayer;
    private TextView durationText;

    private ClippingRangeView clippingRangeView;
    private VideoSliceSeekBar videoSliceSeekBar;

    /**
     * Reposts itself every 10 ms on the main looper until onDestroy removes it.
     */
    private Runnable updateProgressRunnable;
    private Handler handler;

    /**
     * When true the overlay is hidden and setCorp builds no crop filter, only optional scaling of
     * the full frame.
     */
    private boolean isHideCrop=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The next setSystemUiVisibility call replaces these flags rather than adding to them, so
        // only its set stays in effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(Color.parseColor("#00000000"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        setContentView(R.layout.activity_video_free_cut2);
        isHideCrop=getIntent().getBooleanExtra("isHideCrop",false);
        // 初始化 clippingRangeView
        clippingRangeView = findViewById(R.id.clippingRangeView);
        clippingRangeView.setCropFrameColor(getIntent().getStringExtra("setCropFrameColor"));

        RelativeLayout BoxView = findViewById(R.id.BoxView);
        String backgroundColor= getIntent().getStringExtra("backgroundColor");
        // Only a non-empty value containing '#' reaches Color.parseColor; anything else keeps the
        // layout's own background.
        if(!TextUtils.isEmpty(backgroundColor) && backgroundColor.contains("#")){
            BoxView.setBackgroundColor(Color.parseColor(backgroundColor));
        }

        mTextureView = findViewById(R.id.video_view);
        durationText = findViewById(R.id.durationText);
        videoSliceSeekBar = findViewById(R.id.videoSliceSeekBar);
        cropOverlayView = findViewById(R.id.cropOverlayView);
        String cropFrameParam= getIntent().getStringExtra("cropFrameParam");

        circularProgressView= findViewById(R.id.progressView);
        String ratio= getIntent().getStringExtra("ratio");
        // No ratio means a free crop frame; "w/h" such as "16/9" fixes the frame at 16/9 ≈ 1.78; a
        // value without a slash after its first character stays free, with 16/9 passed along.
        if(TextUtils.isEmpty(ratio)){
            cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FREE,null);
        } else {
            if(ratio.indexOf("/")>0){
                String ratioArray[]=ratio.split("/");
                float  width=Float.parseFloat(ratioArray[0]) ;
                float  height=Float.parseFloat(ratioArray[1]);
                cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FIXED,(width / height));
            }else {
                cropOverlayView.setAspectRatioMode(CropOverlayView.AspectRatioMode.FREE,16f/9f);
            }
        }
        String videoPath = getIntent().getStringExtra("videoPath");
        Display display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();
        displayHeight = display.getHeight();
        mediaPlayer = new MediaPlayer();
        // The player has nowhere to render until the texture exists; the Surface wrapping it is
        // released when the texture is destroyed.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private Surface surface;
            public void onSurfaceTextureAvailable(SurfaceTexture st, int i, int i1) {
                surface = new Surface(st);
                mediaPlayer.setSurface(surface);
            }

            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int i, int i1) {
            }

            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
         // Tapping the crop frame toggles play and pause, except while an encode is running.
         cropOverlayView.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 if(croping) return;
                 if (mediaPlayer.isPlaying()) {
                     mediaPlayer.pause();
                 } else {
                     mediaPlayer.start();
                 }

             }
         });

        Uri videoUri = Uri.parse(videoPath);
        // prepare() blocks until the source is ready; if it throws, the caller gets type 1 and the
        // activity closes.
        try {
            mediaPlayer.setDataSource(this, videoUri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.putExtra("type", 1);
            setResult(RESULT_OK, intent);
            finish();
        }

        // 手动设置数据
        clippingRangeView.setIntentData(getIntent());


        videoSliceSeekBar.setVideoPath(videoPath, new TextureView(this));
        MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The duration label is filled only if still empty, in seconds with at most two
                // decimals, e.g. 61500 ms gives "61.5s".
                if(TextUtils.isEmpty(durationText.getText())){
                    DecimalFormat df = new DecimalFormat("#.##");
                    String ms = df.format(mp.getDuration()/1000f);
                    durationText.setText(ms+"s");
                }
                clippingRangeView.setMediaPlayer(mp, durationText);


                // 获取视频的真实宽度和高度
                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();

                // 调整 TextureView 的尺寸以保持视频纵横比
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTextureView.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                // Portrait video fills the parent's height and scales its width, e.g. 1080x1920 in
                // a 1600 px parent gives 900 px; landscape and square video take displayWidth,
                // e.g. 1920x1080 at 1080 px wide gives height 607.
                if (videoWidth < videoHeight) {
                    // 竖屏视频
                    float videoScaleWidth = (float) videoWidth / videoHeight * ((View)mTextureView.getParent()).getHeight();
                    params.height = ((View)mTextureView.getParent()).getHeight();
                    params.width = (int) videoScaleWidth;
                } else {
                    // 横屏视频
                    params.height = (int) (((float) videoHeight / videoWidth) * displayWidth);
                    params.width = displayWidth;
                }
                mTextureView.setLayoutParams(params);
                // The overlay gets the same size and position as the video view, so crop
                // coordinates share the view's pixel space that setCorp scales from.
                cropOverlayView.setLayoutParams(params);
                cropOverlayView.setCropFrameParam( JSONObject.parseObject(cropFrameParam));
                cropOverlayView.updateLay();
                if(isHideCrop){
                    cropOverlayView.setVisibility(View.GONE);
                }else {
                    cropOverlayView.setVisibility(View.VISIBLE);
                }
                // Playback starts on its own once the view is sized.
                mp.start();
            }
        };
        // The parent has its size only after its first layout, and onPrepared sizes the video from it.
        mediaPlayer.setOnPreparedListener(mp -> ((View) mTextureView.getParent()).post(() -> preparedListener.onPrepared(mp)));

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

        String cancelIcon= getIntent().getStringExtra("cancelIcon");
        String confirmIcon= getIntent().getStringExtra("confirmIcon");
        // A custom icon replaces the default only when its path names an existing file.
        if(cancelIcon!=null && new File(cancelIcon).exists())     cancel.setImageBitmap(BitmapFactory.decodeFile(cancelIcon));
        if(confirmIcon!=null && new File(confirmIcon).exists())     check.setImageBitmap(BitmapFactory.decodeFile(confirmIcon));

         // Cancel always returns type 1; FFmpegKit.cancel() without an id stops every running
         // session.
         cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 mediaPlayer.pause();
                 if(croping){
                     FFmpegKit.cancel();
                 }
                 Intent intent = new Intent();
                 intent.putExtra("type", 1);
                 setResult(RESULT_OK, intent);
                 finish();

             }
         });
         check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A running job makes confirm a no-op; cropNum is reset so that a failed hardware
                // encode may be retried once in software.
                if(croping) return;
                mediaPlayer.pause();
                cropNum=1;

                // 0 selects h264_mediacodec, 1 libx264, 2 libx265.
                int codecs = getIntent().getIntExtra("codecs", 0);
                setCorp(videoPath,codecs);
            }
        });
        Log.e("setCorp", "==="+"启动===");
    }

    /**
     * Attempt counter for one confirm: 1 for the first encode, 2 once the libx264 retry has been
     * started.
     */
    private int cropNum=1;
    /**
     * Reads the range and rectangle, enforces the time limit, converts view pixels to video
     * pixels, then either returns the parameters or builds and starts the ffmpeg job.
     */
    private void setCorp(String videoPath,int finalCodecs){
        long startTime  = clippingRangeView.getStartTime();
        long endTime  = clippingRangeView.getEndTime();
        RectF cropRect = cropOverlayView.getCropRect();
        long duration=endTime - startTime;

        // maxtime is in seconds, and 0 turns the check off; with maxtime 30, a 31000 ms range
        // shows the tip and nothing runs.
        int maxtime = getIntent().getIntExtra("maxtime",0);
        String maxTimeTip= getIntent().getStringExtra("maxTimeTip");
        if(TextUtils.isEmpty(maxTimeTip)){
            maxTimeTip="裁剪视频时间最大不能超过"+maxtime+"秒";
        }
        if(  (duration) > (maxtime*1000L) && maxtime>0){
            Toast.makeText(this, maxTimeTip, Toast.LENGTH_SHORT).show();
            return;
        }

        String outpath= getIntent().getStringExtra("outVideoPath");
        // View-to-video scale per axis, e.g. a 1920 px wide video shown 1080 px wide gives 1.778,
        // so a frame left of 100 px maps to 177.
        float scaleX = (float) mediaPlayer.getVideoWidth() / mTextureView.getWidth();
        float scaleY = (float) mediaPlayer.getVideoHeight() / mTextureView.getHeight();
        int x = (int)((cropRect.left * scaleX));
        int y = (int)((cropRect.top * scaleY));

        // Clearing the lowest bit rounds offsets down to even, e.g. 177 becomes 176, matching the
        // even sizes that 4:2:0 video needs.
        x=x&(~1);
        y=y&(~1);

        int  width  = (int) ((cropRect.right - cropRect.left) * scaleX);
        int  height = (int) ((cropRect.bottom - cropRect.top) * scaleY);


        // Odd crop sizes are rounded up to the next even number, e.g. 541 becomes 542.
        if(width%2!=0){
            width+=1;
        }
        if(height%2!=0){
            height+=1;
        }

        String resolution= getIntent().getStringExtra("resolution");
        String vfsfilter="";
        int outWidth = width;
        int outHeight = height;
        // A value such as "720p" sets the output width to 720, and the height follows the crop's
        // aspect: a 540x960 crop gives round(720 × 1.778) = 1280, then forced even.
        if(!TextUtils.isEmpty(resolution)){
            int  rw=Integer.parseInt(resolution.replace("p",""));
            rw=rw&(~1);
            int   rh= Math.round((float) rw * ((float) height/width));
            rh=rh&(~1);

            outHeight=  rh;
            outWidth =  rw;
            vfsfilter=String.format(",scale=%d:%d,setsar=1:1",rw,rh);
        }




        // A missing or zero extra falls back to a GOP of 25 and 24 fps.
        int rate = getIntent().getIntExtra("gop", 0);
        if(rate==0)  rate=25;
        int frameRate = getIntent().getIntExtra("framerate", 0);
        if(frameRate==0)  frameRate=24;
        String bitrate = getIntent().getStringExtra("bitrate");
        String quality = getIntent().getStringExtra("quality");
        String bitrateParam=bitrate;
        // An explicit bitrate extra wins and becomes "-b:v <value>"; otherwise quality picks a
        // preset, and an unknown quality leaves no bitrate option at all.
        if(TextUtils.isEmpty(bitrateParam)){
            switch (quality) {
                case "ssd":
                    bitrateParam = "-b:v 8000k";
                    break;
                case "hd":
                    bitrateParam = "-b:v 4000k";
                    break;
                case "sd":
                    bitrateParam = "-b:v 2500k";
                    break;
                case "ld":
                    bitrateParam = "-b:v 1200k";
                    break;
                default:
                    break;
            }
        }else{
            bitrateParam="-b:v "+bitrateParam;
        }
        // Constant-rate factor for the software encoders, 23 unless quality names a known preset.
        String crf="-crf 23";
        switch (quality) {
            case "ssd":
                crf="-crf 15";
                break;
            case "hd":
                crf="-crf 18";
                break;
            case "sd":
                crf="-crf 23";
                break;
            case "ld":
                crf="-crf 28";
                break;
            default:
                break;
        }
        // 软编码（libx264/libx265）在未指定码率时使用 crf
        String softwareParam=bitrateParam;
        if(TextUtils.isEmpty(bitrate)){
            softwareParam=crf;
        }

        // The hardware encoder always takes bitrateParam; the software encoders take crf when no
        // bitrate was given.
        String codec="h264_mediacodec";
        String codecParam=bitrateParam;
        if (finalCodecs==1){
            codec="libx264";
            codecParam=softwareParam;
        }else if (finalCodecs==2){
            codec="libx265";
            codecParam=softwareParam;
        }

        List<String> args=new ArrayList<>();
        args.add("-i");
        args.add(videoPath);
        // -ss placed after -i seeks in the output, decoding from the start and discarding frames;
        // Locale.ROOT keeps a dot decimal, e.g. 1500 ms gives "1.500000".
        args.add("-ss");
        args.add(String.format(Locale.ROOT,"%f",(startTime / 1000.0f)));
        args.add("-t");
        args.add(String.format(Locale.ROOT,"%f",(duration / 1000.0f)));

        if(!isHideCrop){
            args.add("-vf");
            // Produces, for example, crop=542:960:176:0,scale=720:1280,setsar=1:1; setsar=1:1
            // keeps pixels square after scaling.
            args.add(String.format("crop=%d:%d:%d:%d%s",width, height,x, y,vfsfilter));
        }else {
            // 不裁剪时 拼接分辨率参数
            if(!TextUtils.isEmpty(resolution)){
                // Without a crop, the height comes from the source aspect: 1920x1080 at "720p"
                // gives round(0.5625 × 720) = 405, made even as 404.
                int  rw=Integer.parseInt(resolution.replace("p",""));
                rw=rw&(~1);
                int   rh= Math.round((float) mediaPlayer.getVideoHeight()/(float) mediaPlayer.getVideoWidth() * rw );
                rh=rh&(~1);

                outHeight=  rh;
                outWidth =  rw;
                vfsfilter=String.format(",scale=%d:%d,setsar=1:1",rw,rh);
            }
            if(!TextUtils.isEmpty(vfsfilter)){
                args.add("-vf");
                // Drops the leading comma that was kept for joining onto a crop filter.
                args.add(vfsfilter.substring(1,vfsfilter.length()));
            }
        }
        args.add("-r");
        args.add(String.format("%d",frameRate));
        args.add("-g");
        args.add(String.format("%d",rate));
        args.add("-c:v");
        args.add(codec);
        addOption(args,codecParam);
        // Tags the HEVC track as hvc1 instead of ffmpeg's default sample entry.
        if (finalCodecs==2){
            args.add("-tag:v");
            args.add("hvc1");
        }
        // Audio is copied unchanged, not re-encoded.
        args.add("-c:a");
        args.add("copy");
        args.add("-y");
        args.add(String.valueOf(outpath));
        // The joined string only feeds the log line; ffmpeg receives the list itself.
        String convertStr=TextUtils.join(" ",args);



        // With isCrop false and the frame visible, nothing is encoded; the caller gets type 2 with
        // the even-aligned rectangle and times to process itself.
        if(!getIntent().getBooleanExtra("isCrop",true) && !isHideCrop) {
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("startTime", startTime);
            intent.putExtra("endTime", endTime);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            intent.putExtra("left", x);
            intent.putExtra("top", y);
            intent.putExtra("duration", duration);
            setResult(RESULT_OK, intent);
            finish();
            return ;
        }
        // Locks the screen for the job: ranges frozen, overlay hidden, progress shown at 1.
        croping=true;
        clippingRangeView.setDisable(true);
        circularProgressView.setVisibility(View.VISIBLE);
        circularProgressView.setProgress(1);
        cropOverlayView.setVisibility(View.GONE);
        Log.e("setCorp", "==="+"启动==vi="+convertStr);
        try {
            // Copies into effectively-final locals so the anonymous callbacks can capture them.
            int finalOutHeight = outHeight;
            int finalOutWidth = outWidth;
            int finalCodecs1 = finalCodecs;

            // FFmpegKit calls these callbacks off the main thread, so every UI change is posted
            // through runOnUiThread or a main-looper Handler.
            FFmpegKit.executeWithArgumentsAsync(args.toArray(new String[0]), new FFmpegSessionCompleteCallback() {
                public void apply(FFmpegSession session) {
                    if (session.getReturnCode().getValue() == ReturnCode.SUCCESS) {
                        // Yeah Success
                        Log.e("setCorp", "==="+"启动==完成=");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                circularProgressView.setProgress(100);
                            }
                        });
                        // Waits 500 ms so the full progress ring is visible before returning type
                        // 0 with the output size and duration.
                        Handler handler1=new Handler(Looper.getMainLooper());
                        handler1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("type", 0);
                                intent.putExtra("outpath", outpath);
                                intent.putExtra("outHeight", finalOutHeight);
                                intent.putExtra("outWidth", finalOutWidth);
                                intent.putExtra("duration", duration);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        },500);

                        return;
                    } else if (session.getReturnCode().getValue() == ReturnCode.CANCEL) {
                        // CANCEL
                        return;
                    } else {
                        // Only a first failure with the hardware codec is retried, once, with
                        // libx264 on the main thread; croping stays set throughout, and cropNum 2
                        // blocks a further retry.
                        if(cropNum==1&&(finalCodecs1 ==0)){
                            cropNum=2;
                            runOnUiThread(() -> setCorp(videoPath,1));
                            return;
                        }
                    }

                    // Any other failure shows errorTipText or a default message, restores the
                    // frame and range controls, and clears croping so confirm works again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String errorTipText=getIntent().getStringExtra("errorTipText");
                            if(!TextUtils.isEmpty(errorTipText)){
                                Toast.makeText(FreeCutActivity2.this, errorTipText, Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(FreeCutActivity2.this, "~裁剪视频出错了~", Toast.LENGTH_SHORT).show();
                            }
                            circularProgressView.setVisibility(View.GONE);
                            cropOverlayView.setVisibility(View.VISIBLE);
                            clippingRangeView.setDisable(false);
                            croping=false;
                        }
                    });

                }
            }, new LogCallback() {
                public void apply(com.arthenica.ffmpegkit.Log log) {
                    // Every log line is offered to getTime, which turns encoder status lines into
                    // progress.
                    getTime(log.getMessage(),duration);
                }
            }, new StatisticsCallback() {
                public void apply(Statistics statistics) {

                }
            });
        }catch (Exception ex){

        }
    }

    private void getTime(String msg,long duration) {
            // Only lines that have both frame= and time=, and no N/A, are parsed, so extractTime
            // finds a time value unless it is negative.
            if(msg.indexOf("frame=")>=0 && msg.indexOf("time=")>0 && msg.indexOf("N/A")<0 ){
                runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        String times= extractTime(msg);
                        if(times==null) return;
                        double currentTime= convertTimeToSeconds(times);
                        // Adds a second to the denominator, which also avoids dividing by zero;
                        // time=00:00:05.00 with a 9000 ms range gives 5000 / 10000 × 100 = 50.
                        int progress= (int) ((currentTime*1000f)/(duration+1000) *100);
                        if(progress>100) progress=100;
                        circularProgressView.setProgress(progress);
                    }
                });
            }
    }
    /**
     * Splits an option at its first space into flag and value, e.g. "-b:v 4000k" becomes "-b:v"
     * and "4000k"; a value with no space is added whole, and null or empty adds nothing.
     */
    private static void addOption(List<String> args, String option) {
        if (TextUtils.isEmpty(option)) return;
        int space = option.indexOf(' ');
        if (space < 0) {
            args.add(option);
            return;
        }
        args.add(option.substring(0, space));
        args.add(option.substring(space + 1));
    }
    /**
     * Returns the first run of digits, colons and dots after "time=", e.g. "00:01:02.50", or null
     * when absent.
     */
    private static String extractTime(String output) {
        String timePattern = "time=([0-9:.]+)";
        Pattern pattern = Pattern.compile(timePattern);
        Matcher matcher = pattern.matcher(output);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }
    /**
     * Expects hours:minutes:seconds, e.g. "00:01:02.50" becomes 62.5.
     */
    private static double convertTimeToSeconds(String time) {
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        double seconds = Double.parseDouble(parts[2]);
        return  hours * 3600 + minutes * 60 + seconds;
    }
    /**
     * Runs every 10 ms from the main-looper loop started in onCreate.
     */
    private void updateProgress() {
        clippingRangeView.updateProgress();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on return unless an encode is running.
        if (!croping){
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
        // Stops the 10 ms loop before releasing the player it polls.
        handler.removeCallbacks(updateProgressRunnable);
        mediaPlayer.release();
        videoSliceSeekBar.onDestroy();
    }

    /**
     * Back is swallowed, so the screen closes only through cancel or confirm.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }
}
