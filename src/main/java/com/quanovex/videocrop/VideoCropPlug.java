/*
 * Exposes Android video tools to Weex JavaScript. Two methods launch cropping activities whose
 * results come back through onActivityResult, and videoToZip builds and runs an FFmpegKit command
 * that scales, pads or crops and then re-encodes a clip. Smaller methods report metadata, clear
 * the default output cache, or run FFmpeg and FFprobe commands supplied by the caller.
 * openFreeCut, openCrop and videoToZip each store their callback in _jsCallback and their
 * saveToAlbum option in a field, so later activity or FFmpeg results go to whichever of them ran
 * last. videoToZip streams progress by parsing FFmpeg log lines against the clip duration, then
 * dealwith extracts a cover frame and sends the final result.
 */
package com.quanovex.videocrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Size;

import com.alibaba.fastjson.JSONObject;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.FFprobeSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoCropPlug extends WXModule {

    /**
     * Set by openFreeCut, openCrop and videoToZip and read later by onActivityResult and the
     * FFmpeg callbacks. Starting a second operation before the first one reports therefore sends
     * the first one's results to the newer callback.
     */
    private JSCallback _jsCallback;
    /**
     * Holds the same value as the request code that openCrop passes as a literal and
     * onActivityResult tests as a literal.
     */
    private final int CROPCDDE = 10012;
    /**
     * True from just before videoToZip starts FFmpeg until its completion callback runs. While it
     * is set, videoToZip rejects new jobs with code -4, and cancel calls FFmpegKit.cancel only
     * while it is set.
     */
    private boolean croping = false;
    /**
     * Keeps deleteCache from starting a second deletion thread while one is still running; the
     * thread clears it when the loop ends.
     */
    private boolean isdelete = false;
    /**
     * Overwritten by every openFreeCut, openCrop and videoToZip call and read only when a result
     * arrives, so the value from the most recent call decides whether the output is copied to the
     * album.
     */
    private boolean saveToAlbum;
    /**
     * Shared by FFprobe and FFmpeg, so a running command of either kind makes the other return
     * without any callback. Each completion callback clears it, and ffmpegCancel clears it at
     * once.
     */
    private boolean executing = false;


    /**
     * 打开自由裁剪页面
     *
     * @param options jsonobject 对象
     *                {
     *                url 视频路径
     *                resolution 输出分辨率
     *                ratio  输出视频比例
     *                mintime 最小裁剪时长
     *                maxtime 最大裁剪时长
     *                fps 帧率
     *                quality 编码质量 hd高清 ssd 非常接近高清 sd标清 ld流畅，默认hd
     *                codecs 编解码器
     *                gop 关键帧间隔
     *                crf 视频质量 crf=18 【即Constant Rate Factor（恒定码率因子），它的取值范围是0～51，其中0为无损模式，数值越大，画质越差，生成的文件却越小】
     *                maxTimeTip 超过设置最大裁剪时间给用户提示语句
     *                bitrate 视频比特率
     *                backgroundColor 页面背景色
     *                saveDirectory 视频输出路径
     *                setCropFrameColor 裁剪框颜色，默认#e63c5b
     *                isHideCropFrame 是否隐藏裁剪框 默认false
     *                isCrop 是否裁剪
     *                cropFrameParam 裁剪框参数
     *                {
     *                isShowGrid 是否显示网格
     *                gridNumber 网格数量
     *                dragBlockColor 拖动块颜色
     *                dragBlockStyle 拖动块样式
     *                dragBlock4or8 拖动块数量
     *                }
     *                errorTipText 错误提示
     *                cancelIcon 取消图标
     *                confirmIcon  确定图标
     *                saveToAlbum 是否保存到相册
     *                bottomBoxColor 底部框颜色
     *                UIStyle 不传值或传0 为默认状态，传1 切换另一种样式
     *                }
     */
    @JSMethod(uiThread = true)
    public void openFreeCut(JSONObject options, JSCallback cb) {
        // Stored before validation because the result comes later through onActivityResult under
        // request code 10036. The early error paths below use cb directly with invoke, which in
        // Weex ends that callback.
        this._jsCallback = cb;
        String url = options.getString("url");
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(url)) {
            jsonObject.put("code", "-1");
            jsonObject.put("msg", "url视频路径不能为空");
            cb.invoke(jsonObject);
            return;
        }
        url = url.replace("file://", "");
        if (!fileIsExists(url)) {
            jsonObject.put("code", "-2");
            jsonObject.put("msg", "视频文件不存在");
            cb.invoke(jsonObject);
            return;
        }

        // Lower-cased only when present; a missing resolution stays null and is passed on as null.
        String resolution = options.getString("resolution");//输出分辨率
        if (!TextUtils.isEmpty(resolution)) {
            resolution = resolution.toLowerCase();
        }
        String quality = options.getString("quality");//编码质量
        // Unlike openCrop, a missing quality defaults to hd here.
        if (TextUtils.isEmpty(quality)) {
            quality = "hd";
        } else {
            quality = quality.toLowerCase();
        }
        String ratio = options.getString("ratio");//输出视频比例
        // getIntValue yields 0 for absent keys, so every numeric option the caller leaves out
        // reaches the activity as 0.
        int mintime = options.getIntValue("mintime");//最小裁剪时长
        int maxtime = options.getIntValue("maxtime");//最大裁剪时长
        int codecs = options.getIntValue("codecs");//编码格式
        int gop = options.getIntValue("gop");//关键帧间隔
        int fps = options.getIntValue("fps");//帧率
        int crf = options.getIntValue("crf");//质量
        String maxTimeTip = options.getString("maxTimeTip");//超过设置的最大裁剪时间提示
        String saveDirectory = options.getString("saveDirectory");//视频保存路径
        String setCropFrameColor = options.getString("setCropFrameColor");//裁剪框颜色
        boolean hideCropFrame = options.getBooleanValue("isHideCropFrame");//是否隐藏裁剪框
        JSONObject cropFrameParam = options.getJSONObject("cropFrameParam");//裁剪框参数
        String errorTipText = options.getString("errorTipText");//错误提示
        // When the caller gives no cropFrameParam, a default object is built: a 3-cell grid, white
        // drag blocks of style 0, and dragBlock4or8 false. It is sent to the activity as a JSON
        // string.
        if (cropFrameParam == null) {//裁剪框参数
            cropFrameParam = new JSONObject();
            cropFrameParam.put("isShowGrid", true);
            cropFrameParam.put("gridNumber", 3);
            cropFrameParam.put("dragBlockColor", "#ffffff");
            cropFrameParam.put("dragBlockStyle", 0);
            cropFrameParam.put("dragBlock4or8", false);
        }
        // Kept on the module rather than sent in the intent, because onActivityResult decides the
        // album copy after the activity returns.
        saveToAlbum = options.getBooleanValue("saveToAlbum");
        String bitrate = options.getString("bitrate");//视频比特率
        if (TextUtils.isEmpty(setCropFrameColor)) {
            setCropFrameColor = "#e63c5b";
        }

        String backgroundColor = options.getString("backgroundColor");//页面背景色
        String bottomBoxColor = options.getString("bottomBoxColor");//底部框颜色
        String cancelIcon = options.getString("cancelIcon");//取消图标
        String confirmIcon = options.getString("confirmIcon");//确定图标


        // UIStyle 1 selects FreeCutActivity, and any other value selects FreeCutActivity2,
        // including the 0 that an absent key gives. Either one is started with request code 10036,
        // which onActivityResult routes to its type-based branch.
        Intent intent = new Intent(mWXSDKInstance.getContext(), FreeCutActivity2.class);
        int UIStyle = options.getIntValue("UIStyle");
        if(UIStyle == 1){
            intent = new Intent(mWXSDKInstance.getContext(), FreeCutActivity.class);
        }
        intent.putExtra("videoPath", url);
        intent.putExtra("mintime", mintime);
        intent.putExtra("maxtime", maxtime);
        intent.putExtra("maxTimeTip", maxTimeTip);
        intent.putExtra("framerate", fps);
        intent.putExtra("quality", quality);
        intent.putExtra("resolution", resolution);
        intent.putExtra("ratio", ratio);
        intent.putExtra("codecs", codecs);
        intent.putExtra("gop", gop);
        intent.putExtra("crf", crf);
        // Computed now, so the output directory is created before the activity opens. The file
        // name is the current time in milliseconds with .mp4.
        intent.putExtra("outVideoPath", getOutVideoPath(saveDirectory));
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("setCropFrameColor", setCropFrameColor);

        // Read with getBoolean, which gives a Boolean object that is null when the key is absent,
        // rather than the false that getBooleanValue gives for isHideCropFrame.
        intent.putExtra("isCrop", options.getBoolean("isCrop"));

        intent.putExtra("isHideCrop", hideCropFrame);
        intent.putExtra("cropFrameParam", cropFrameParam.toJSONString());//裁剪框参数
        intent.putExtra("errorTipText", errorTipText);

        // Icon names are resolved by getPath into file paths inside the bundle's www directory.
        intent.putExtra("confirmIcon", getPath(confirmIcon));
        intent.putExtra("cancelIcon", getPath(cancelIcon));
        intent.putExtra("backgroundColor", backgroundColor);
        intent.putExtra("bottomBoxColor", bottomBoxColor);

        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 10036);
    }

    private String getPath(String name) {
        String bundleUrl = mWXSDKInstance.getBundleUrl();
        int end = bundleUrl.indexOf("www") + "www".length();
        bundleUrl = bundleUrl.substring(0, end);
        bundleUrl = bundleUrl.replace("file://", "");
        bundleUrl = bundleUrl + "/" + name;
        return bundleUrl;
    }

    /**
     * 视频裁剪
     *
     * @param options jsonobject 对象
     *                {
     *                url 视频路径
     *                resolution 输出分辨率
     *                resolutionMax 最大分辨率
     *                mode  输出视频缩放模式
     *                mintime 最小裁剪时长，默认2000
     *                maxtime 最大裁剪时长
     *                fps 帧率
     *                quality 编码质量 hd高清 ssd 非常接近高清 sd标清 ld流畅
     *                codecs 编解码器
     *                gop 关键帧间隔
     *                crf 视频质量 crf=18 【即Constant Rate Factor（恒定码率因子），它的取值范围是0～51，其中0为无损模式，数值越大，画质越差，生成的文件却越小】
     *                ratio 视频比例    1/1 4/3 3/4 16/9 9/16
     *                maxTimeTip 超过设置最大裁剪时间给用户提示语句
     *                setCropFrameColor 裁剪框颜色
     *                bitrate 视频比特率
     *                }
     */
    @JSMethod(uiThread = true)
    public void openCrop(JSONObject options, JSCallback cb) {
        // Stored for onActivityResult under request code 10012. The validation below mirrors
        // openFreeCut and reports -1 for an empty url and -2 for a missing file.
        this._jsCallback = cb;
        String url = options.getString("url");
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(url)) {
            jsonObject.put("code", "-1");
            jsonObject.put("msg", "url视频路径不能为空");
            cb.invoke(jsonObject);
            return;
        }
        url = url.replace("file://", "");
        if (!fileIsExists(url)) {
            jsonObject.put("code", "-2");
            jsonObject.put("msg", "视频文件不存在");
            cb.invoke(jsonObject);
            return;
        }

        String resolution = options.getString("resolution");//输出分辨率
        if (!TextUtils.isEmpty(resolution)) {
            resolution = resolution.toLowerCase();
        }
        // resolutionMax is used below only when resolution is absent, and it caps the output width
        // against the source width.
        String resolutionMax = options.getString("resolutionMax");//最大分辨率
        if (!TextUtils.isEmpty(resolutionMax)) {
            resolutionMax = resolutionMax.toLowerCase();
        }
        // Lower-cased so that the "fill" value forced below and the caller's value share one case.
        String mode = options.getString("mode");//输出视频缩放模式
        if (!TextUtils.isEmpty(mode)) {
            mode = mode.toLowerCase();
        }
        String quality = options.getString("quality");//编码质量
        // No default here; a missing quality reaches VideoCropActivity as null.
        if (!TextUtils.isEmpty(quality)) {
            quality = quality.toLowerCase();
        }
        String ratio = options.getString("ratio");//输出视频比例
        int mintime = options.getIntValue("mintime");//最小裁剪时长
        int maxtime = options.getIntValue("maxtime");//最大裁剪时长
        int codecs = options.getIntValue("codecs");//编码格式
        int gop = options.getIntValue("gop");//关键帧间隔
        int fps = options.getIntValue("fps");//帧率
        int crf = options.getIntValue("crf");//质量
        String maxTimeTip = options.getString("maxTimeTip");//超过设置的最大裁剪时间提示
        String saveDirectory = options.getString("saveDirectory");//视频保存路径
        String setCropFrameColor = options.getString("setCropFrameColor");//裁剪框颜色
        saveToAlbum = options.getBooleanValue("saveToAlbum");

        String errorTipText = options.getString("errorTipText");//错误提示

        String bitrate = options.getString("bitrate");//视频比特率

        // Reads the source dimensions from container metadata so the activity can lay out its
        // preview and the output size can be derived.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(url);
        int videoHeight = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int videoWidth = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        releaseRetriever(retr);
        //回调值为90或者270时表示竖屏，交换宽高
        if ("90".equals(rotation) || "270".equals(rotation)) {
            // Rotation tags of 90 or 270 mean the stored frame is sideways. A 1920x1080 stream
            // tagged 90 is therefore treated as 1080 wide and 1920 high from here on.
            int rotatedWidth = videoHeight;
            videoHeight = videoWidth;
            videoWidth = rotatedWidth;
        }

        // Normalized to an empty string because setResolution switches on ratio, and a switch on a
        // null String throws NullPointerException.
        if (TextUtils.isEmpty(ratio)) {
            ratio = "";
        }
        if (TextUtils.isEmpty(resolution)) {
            resolution = "";
        }
        Size size;
        //如果resolution有值则使用resolution创建size，如果resolution无值resolutionMax有值则比较resolutionMax和视频分辨率 如果视频分辨率大于resolutionMax，则使用resolutionMax创建size，否则使用videoSize创建size，如果resolution和resolutionMax都无值则使用videoSize创建size
        if (TextUtils.isEmpty(resolution)) {
            if (!TextUtils.isEmpty(resolutionMax)) {
                // The number before "p" is compared with the source width only. With resolutionMax
                // 720p and a 1920x1080 source, 720 <= 1920, so setResolution gives width 720; with
                // no ratio its height is 0, and the height is derived below. A 640-wide source
                // keeps its own size.
                String mediaResolution = resolutionMax.replace("p", "");
                int mediaRes = Integer.parseInt(mediaResolution);
                if (mediaRes <= videoWidth) {
                    size = setResolution(resolutionMax, ratio);//根据分辨率和视频比例设置分辨率
                    if (size.getHeight() == 0) {
                        // The height keeps the source aspect at the new width and is then rounded
                        // up to even, because the common 4:2:0 encoders need even frame sizes. For
                        // 1920x1080 at width 720: 1080/1920*720 = 405, which becomes 406.
                        int outHeight = (int) ((float) videoHeight / videoWidth * size.getWidth());
                        if (outHeight % 2 != 0) {
                            outHeight += 1;
                        }
                        size = new Size(size.getWidth(), outHeight);
                    }
                } else {
                    size = new Size(videoWidth, videoHeight);
                }
            } else {
                size = new Size(videoWidth, videoHeight);
            }
        } else {
            // An explicit resolution always wins. For example, 1080p with ratio 9/16 gives
            // 1080x1920 directly, while 1080p with no ratio gives height 0, and the height is then
            // derived from the source aspect as above.
            size = setResolution(resolution, ratio);//根据分辨率和视频比例设置分辨率
            if (size.getHeight() == 0) {
                int outHeight = (int) ((float) videoHeight / videoWidth * size.getWidth());
                if (outHeight % 2 != 0) {
                    outHeight += 1;
                }
                size = new Size(size.getWidth(), outHeight);
            }
        }

        //没有ratio默认都是 ”fill“ 模式，不显示mode切换按钮
        if (TextUtils.isEmpty(ratio)) {
            // Written back into options so the getBoolean read further down picks it up. When a
            // ratio is given, the caller's own showModeButton value, or null, is passed instead.
            mode = "fill";
            options.put("showModeButton", false);
        }

        // A mintime of zero or below, including an absent key, becomes 2000.
        int mintimeSize = mintime <= 0 ? 2000 : mintime;

        //图标和背景色
        String backgroundColor = options.getString("backgroundColor");//页面背景色
        String cancelIcon = options.getString("cancelIcon");//取消图标
        String confirmIcon = options.getString("confirmIcon");//确定图标
        String modeCropIcon = options.getString("modeCropIcon");//裁剪模式图标
        String modeFullIcon = options.getString("modeFullIcon");//全屏模式图标


        // Started with request code 10012. VideoCropActivity is expected to answer with result
        // code 10023, which onActivityResult checks.
        Intent intent = new Intent(mWXSDKInstance.getContext(), VideoCropActivity.class);
        intent.putExtra("url", url);
        // These are the dimensions after the rotation swap, so for a portrait recording the height
        // is the larger value.
        intent.putExtra("originalHeight", videoHeight);
        intent.putExtra("originalWidth", videoWidth);
        intent.putExtra("mintime", mintimeSize);
        intent.putExtra("maxtime", maxtime);
        intent.putExtra("maxTimeTip", maxTimeTip);
        intent.putExtra("framerate", fps);
        intent.putExtra("quality", quality);


        intent.putExtra("showModeButton", options.getBoolean("showModeButton"));//是否显示mode切换按钮
        intent.putExtra("mode", mode);

        intent.putExtra("resolution", resolution);
        intent.putExtra("ratio", ratio);
        // These values come from the size computed above, so they already include the resolution,
        // ratio and even-height adjustments.
        intent.putExtra("outHeight", size.getHeight());//输出高度
        intent.putExtra("outWidth", size.getWidth());//输出宽度
        intent.putExtra("codecs", codecs);
        intent.putExtra("gop", gop);
        intent.putExtra("crf", crf);

        intent.putExtra("saveDirectory", saveDirectory);
        intent.putExtra("resolutionMax", resolutionMax);
        intent.putExtra("outVideoPath", getOutVideoPath(saveDirectory));//视频输出路径
        intent.putExtra("bitrate", bitrate);

        intent.putExtra("backgroundColor", backgroundColor);//背景色
        intent.putExtra("confirmIcon", getPath(confirmIcon));//确认图标
        intent.putExtra("cancelIcon", getPath(cancelIcon));//取消图标
        intent.putExtra("modeCropIcon", getPath(modeCropIcon));//裁剪模式图标
        intent.putExtra("modeFullIcon", getPath(modeFullIcon));//全屏模式图标

        // Falls back to the same default frame color that openFreeCut uses.
        intent.putExtra("setCropFrameColor", TextUtils.isEmpty(setCropFrameColor) ? "#e63c5b" : setCropFrameColor);

        intent.putExtra("errorTipText", errorTipText);
        ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, 10012);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the VideoCropActivity round trip. Any other result code for request 10012 sends
        // nothing, so the stored callback is never invoked. An empty outpath is reported as a user
        // cancel with code 1.
        if (requestCode == 10012 && resultCode == 10023) {
            String outpath = data.getStringExtra("outpath");//视频输出路径
            int outHeight = data.getIntExtra("outHeight", 0);//高度
            int outWidth = data.getIntExtra("outWidth", 0);//宽度
            long duration = data.getLongExtra("duration", 0);//时间
            if (!TextUtils.isEmpty(outpath)) {
                // The cover path comes from swapping "mp4" for "jpg" in the output path, so
                // /cache/cropVideo/123.mp4 gives /cache/cropVideo/123.jpg.
                String imagepath = outpath.replace("mp4", "jpg");
                try {
                    // The argument is in milliseconds, so this asks for the key frame nearest to
                    // 0.2 seconds.
                    Bitmap bitmap = getVideoFrame(outpath, 200);
                    if (bitmap != null) {
                        File file = new File(imagepath);
                        // The frame is written as JPEG at quality 90. Any IOException is ignored,
                        // and the result below is still sent with the derived image path.
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                    }
                } catch (IOException e) {
                }
                File videofile = new File(outpath);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 0);
                jsonObject.put("msg", "裁剪视频成功");
                jsonObject.put("image", imagepath);
                jsonObject.put("mp4", outpath);
                // File.length gives the output size in bytes, or 0 if the file does not exist.
                jsonObject.put("size", videofile.length());
                jsonObject.put("height", outHeight);//高度
                jsonObject.put("width", outWidth);//宽度
                // Integer division turns milliseconds into whole seconds, so 15500 is reported as
                // 15.
                jsonObject.put("duration", duration / 1000);//时间
                // The caller is notified before the album copy starts, so the reply does not wait
                // on the copy.
                _jsCallback.invoke(jsonObject);
                if (saveToAlbum) {
                    //保存到相册
                    outpath = outpath.replace("file://", "");
                    SaveUtils.saveVideoToAlbum(mWXSDKInstance.getContext(), outpath);
                }
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 1);
                jsonObject.put("msg", "用户取消操作");
                _jsCallback.invoke(jsonObject);
            }
        } else if (requestCode == 10036 && resultCode == Activity.RESULT_OK) {
            String outpath = data.getStringExtra("outpath");//视频输出路径
            int outHeight = data.getIntExtra("outHeight", 0);//高度
            int outWidth = data.getIntExtra("outWidth", 0);//宽度
            long duration = data.getLongExtra("duration", 0);//时间
            int type = data.getIntExtra("type", -1);//类型 0裁剪成功 1取消裁剪 2裁剪参数回调
            if (type == 1) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 1);
                jsonObject.put("msg", "用户取消操作");
                _jsCallback.invoke(jsonObject);
            } else if (type == 0) {
                // The type 0 result is reported the same way as the VideoCropActivity result
                // above, including the cover frame at 0.2 seconds and durations cut to whole
                // seconds.
                String imagepath = outpath.replace("mp4", "jpg");
                try {
                    Bitmap bitmap = getVideoFrame(outpath, 200);
                    if (bitmap != null) {
                        File file = new File(imagepath);
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                    }
                } catch (IOException e) {
                }
                File videofile = new File(outpath);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 0);
                jsonObject.put("msg", "裁剪视频成功");
                jsonObject.put("image", imagepath);
                jsonObject.put("mp4", outpath);
                jsonObject.put("size", videofile.length());
                jsonObject.put("height", outHeight);//高度
                jsonObject.put("width", outWidth);//宽度
                jsonObject.put("duration", duration / 1000);//时间
                _jsCallback.invoke(jsonObject);
                if (saveToAlbum) {
                    //保存到相册
                    outpath = outpath.replace("file://", "");
                    SaveUtils.saveVideoToAlbum(mWXSDKInstance.getContext(), outpath);
                }
            } else if (type == 2) {
                // Type 2 reports the chosen crop parameters without producing a file. Unlike the
                // other results, duration is passed on in its raw unit instead of being divided by
                // 1000.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 2);
                jsonObject.put("msg", "裁剪参数回调");
                jsonObject.put("startTime", data.getLongExtra("startTime", 0));
                jsonObject.put("endTime", data.getLongExtra("endTime", 0));
                jsonObject.put("width", data.getIntExtra("width", 0));
                jsonObject.put("height", data.getIntExtra("height", 0));
                jsonObject.put("left", data.getIntExtra("left", 0));
                jsonObject.put("top", data.getIntExtra("top", 0));
                jsonObject.put("duration", data.getLongExtra("duration", 0));

                _jsCallback.invoke(jsonObject);

            }
        }
    }


    /**
     * The second argument is in milliseconds despite its name, and it is multiplied by 1000
     * because getFrameAtTime takes microseconds. OPTION_CLOSEST_SYNC returns the key frame nearest
     * that time. Any failure during extraction yields null after the stack trace is printed.
     */
    public static Bitmap getVideoFrame(String uri, long microSecond) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(uri);
            bitmap = retriever.getFrameAtTime(microSecond * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released on every path. release is declared to throw
                // IOException, which is ignored here.
                retriever.release();
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Releases a retriever after its metadata has been read, ignoring the IOException that release
     * is declared to throw.
     */
    private static void releaseRetriever(MediaMetadataRetriever retr) {
        try {
            retr.release();
        } catch (IOException e) {
        }
    }


    /**
     * 取消视频压缩
     */
    @JSMethod(uiThread = false)
    public void cancel() {
        // Only acts while videoToZip has a job running. FFmpegKit.cancel stops running FFmpeg
        // sessions, and videoToZip's completion callback then sees return code 255 and reports
        // code 2.
        if (croping) {
            FFmpegKit.cancel();
        }
    }

    /**
     * 视频转码
     *
     * @param options jsonobject 对象
     *                url: 必选，视频源的url
     *                resolution: 可选，设置输出视频的分辨率大小
     *                resolutionMax: 可选，设置输出视频的最大分辨率大小 如果resolution不传 resolutionMax 才生效（例如resolutionMax 设为 1080p，如果源视频宽度不小于1080，则输出分辨率为1080p）
     *                mode: 可选，scale 为缩放裁切模式，其他值为黑边填充模式
     *                quality: 设置输出视频的质量，hd、ssd、sd、ld
     *                ratio: 可选，输出视频比例：1/1 4/3 3/4 16/9 9/16
     *                startTime: 可选，单位毫秒
     *                endTime： 可选，单位毫秒
     *                cropRect: 可选，裁剪区域（仅缩放模式使用）
     *                {
     *                offsetX 裁剪区域的x点
     *                offsetY 裁剪区域的y点
     *                width  裁剪区域的宽度
     *                height 裁剪区域的高度
     *                }
     *                codecs 1:libx264;  2:libx265; 其他:h264_mediacodec
     *                fps 设置视频帧率
     *                gop 设置关键帧间隔
     *                crf 视频质量
     *                saveDirectory:视频输出路径
     *                bitrate 设置视频比特率例如 2.5M
     *                saveToAlbum 视频是否保存到系统相册
     */

    @JSMethod(uiThread = false)
    public void videoToZip(JSONObject options, JSCallback cb) {
        // Checked before _jsCallback is replaced, so the running job keeps reporting to its own
        // callback. The rejection uses invokeAndKeepAlive so this callback stays usable.
        if (croping) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", "-4");
            jsonObject.put("msg", "视频正在处理中,请稍等或取消后再操作");
            cb.invokeAndKeepAlive(jsonObject);
            return;
        }

        this._jsCallback = cb;
        String url = options.getString("url");
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(url)) {
            jsonObject.put("code", "-1");
            jsonObject.put("msg", "url视频路径不能为空");
            cb.invoke(jsonObject);
            return;
        }
        url = url.replace("file://", "");
        if (!fileIsExists(url)) {
            jsonObject.put("code", "-2");
            jsonObject.put("msg", "视频文件不存在");
            cb.invoke(jsonObject);
            return;
        }

        String resolution = options.getString("resolution");//输出分辨率
        if (!TextUtils.isEmpty(resolution)) {
            resolution = resolution.toLowerCase();
        }
        String resolutionMax = options.getString("resolutionMax");//最大分辨率
        if (!TextUtils.isEmpty(resolutionMax)) {
            resolutionMax = resolutionMax.toLowerCase();
        }
        String mode = options.getString("mode");//输出视频缩放模式
        if (!TextUtils.isEmpty(mode)) {
            mode = mode.toLowerCase();
        }
        // Empty strings replace null quality, ratio and resolution because both are later used in
        // String switches, which throw on null.
        String quality = options.getString("quality");//编码质量
        if (!TextUtils.isEmpty(quality)) {
            quality = quality.toLowerCase();
        } else {
            quality = "";
        }

        String ratio = options.getString("ratio");//输出视频比例
        if (TextUtils.isEmpty(ratio)) {
            ratio = "";
        }
        if (TextUtils.isEmpty(resolution)) {
            resolution = "";
        }

        // These are in milliseconds. Absent keys give 0, and an endTime of 0 selects the
        // whole-video commands below.
        int startTime = options.getIntValue("startTime");//开始时间
        int endTime = options.getIntValue("endTime");//结束时间

        // 1 selects libx264 and 2 selects libx265. Any other value leaves codec empty, which
        // selects the Android hardware encoder h264_mediacodec further down.
        int codecs = options.getIntValue("codecs");//编码格式
        int gop = options.getIntValue("gop");//关键帧间隔
        int fps = options.getIntValue("fps");//帧率

        int crf = options.getIntValue("crf");//质量

        JSONObject cropRect = options.getJSONObject("cropRect");//裁剪区域

        String saveDirectory = options.getString("saveDirectory");//视频保存路径
        saveToAlbum = options.getBooleanValue("saveToAlbum");

        String bitrate = options.getString("bitrate");//视频比特率
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(url);
        int height = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int width = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

        // Duration in milliseconds; it is used for progress and reporting when no clip range is
        // given.
        int duration = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        releaseRetriever(retr);

        //回调值为90或者270时表示竖屏，交换宽高
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int videoHeight = height;
            height = width;
            width = videoHeight;
        }

        // The width-to-height ratio is taken after the rotation swap. For example, a portrait
        // 1080x1920 source gives 0.5625.
        float rateWH = (float) width / (float) height;

        Size size;
        //如果resolution有值则使用resolution创建size，如果resolution无值resolutionMax有值则比较resolutionMax和视频分辨率 如果视频分辨率大于resolutionMax，则使用resolutionMax创建size，否则使用videoSize创建size，如果resolution和resolutionMax都无值则使用videoSize创建size
        if (TextUtils.isEmpty(resolution)) {
            // The same output-size rules as in openCrop: an explicit resolution wins, and
            // resolutionMax applies only when the source width reaches it.
            if (!TextUtils.isEmpty(resolutionMax)) {
                String mediaResolution = resolutionMax.replace("p", "");
                int mediaRes = Integer.parseInt(mediaResolution);
                if (mediaRes <= width) {
                    size = setResolution(resolutionMax, ratio);//根据分辨率和视频比例设置分辨率
                    if (size.getHeight() == 0) {
                        int outHeight = (int) ((float) height / width * size.getWidth());
                        if (outHeight % 2 != 0) {
                            outHeight += 1;
                        }
                        size = new Size(size.getWidth(), outHeight);
                    }
                } else {
                    size = new Size(width, height);
                }
            } else {
                size = new Size(width, height);
            }
        } else {
            size = setResolution(resolution, ratio);//根据分辨率和视频比例设置分辨率
            if (size.getHeight() == 0) {
                int outHeight = (int) ((float) height / width * size.getWidth());
                if (outHeight % 2 != 0) {
                    outHeight += 1;
                }
                size = new Size(size.getWidth(), outHeight);
            }
        }

        // An empty codec means no software encoder was chosen.
        String codec = "";
        if (codecs == 1) {
            codec = "libx264";
        } else if (codecs == 2) {
            codec = "libx265";
        }

        //按质量等级得到默认crf
        int qualityCrf = 23;
        // Maps quality to a default CRF: hd gives 18, ssd gives 15, ld gives 28. sd, an empty
        // value or any other value keeps 23.
        switch (quality) {
            case "hd":
                qualityCrf = 18;
                break;
            case "ld":
                qualityCrf = 28;
                break;
            case "ssd":
                qualityCrf = 15;
                break;
            default:
                break;
        }
        //有可能用户会传入超过范围值 此处使用质量等级对应的值，如果传入规定的值，则使用用户传入的值
        if (crf <= 0 || crf >= 100) {
            // Only a crf from 1 to 99 is kept as given. An absent crf arrives as 0, so with
            // quality ld it becomes 28.
            crf = qualityCrf;
        }

        //视频裁剪 使用缩放模式和填充模式
        boolean useScale = !TextUtils.isEmpty(mode) && mode.equals("scale") ? true : false;
        // Scale mode is chosen only when mode equals scale after lower-casing. Any other value,
        // null included, gives the padded fill mode.
        String command = "";
        // Starts as the full duration. Both modes overwrite it with the clip length and restore
        // the full duration when no range is given.
        int videoDuration = duration;
        // Creates the output directory now and names the file with the current time in
        // milliseconds.
        String outVideoPath = getOutVideoPath(saveDirectory);//视频输出路径


        int outHeight = size.getHeight();//高度
        int outWidth = size.getWidth();//宽度

        // Fill mode fits the whole frame inside the target size and pads the rest with black. In
        // ffmpeg's scale filter, -1 means the side is computed from the source aspect.
        if (!useScale) {//填充模式
            //保持原始比例缩放，多余部分使用黑色填充
            int scale_width = -1;
            int scale_height = -1;
            // A source wider than the target is fitted by width. For example, 1920x1080 (1.778)
            // into 720x406 (1.773) gives scale=720:-1, so about 405 rows, and pad centres this in
            // 720x406. A taller source is fitted by height instead.
            if (rateWH > (float) outWidth / outHeight) {
                scale_height = -1;
                scale_width = outWidth;
            } else if (rateWH < (float) outWidth / outHeight) {
                scale_height = outHeight;
                scale_width = -1;
            } else {
                scale_height = outHeight;
                scale_width = outWidth;
            }

            // The clip length drives both the -t argument and the progress percentage in getTime.
            videoDuration = endTime - startTime; //剪切区域的持续时间

            // Both conditions must hold for a clip. For example, startTime 2000 and endTime 7000
            // give -ss 2.000000 -t 5.000000. Because -ss follows -i, ffmpeg decodes from the start
            // and discards frames until the start time.
            if (startTime >= 0 && endTime > 0) {

                if (!TextUtils.isEmpty(codec)) {
                    if (!TextUtils.isEmpty(bitrate)) {
                        // A caller bitrate such as 2.5M becomes "-b:v 2.5M" and is used instead of
                        // -crf, so crf has no effect in this branch.
                        bitrate = "-b:v " + bitrate;
                        // The HEVC track is tagged hvc1 instead of the encoder's default tag.
                        // Audio is copied unchanged with -c:a copy, and -y overwrites any file at
                        // the output path.
                        if (codec.equals("libx265")) {
                            // Locale.US keeps the %f values formatted with a decimal point
                            // whatever the device locale is.
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s %s -tag:v hvc1 -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, bitrate, outVideoPath);
                        } else {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s %s -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, bitrate, outVideoPath);
                        }
                    } else {
                        if (codec.equals("libx265")) {
                            // With no bitrate, quality comes from the crf resolved above.
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s -crf %d -tag:v hvc1 -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, crf, outVideoPath);
                        } else {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s -crf %d -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, crf, outVideoPath);
                        }
                    }
                } else {
                    //未传比特率时按质量等级设置比特率
                    if (TextUtils.isEmpty(bitrate)) {
                        // The hardware encoder takes no CRF, so quality is mapped to a bitrate
                        // instead: hd 4000k, ssd 8000k, sd 2500k, ld 1200k. A quality outside
                        // these four leaves bitrate unchanged.
                        switch (quality) {
                            case "hd":
                                bitrate = "-b:v 4000k";
                                break;
                            case "ld":
                                bitrate = "-b:v 1200k";
                                break;
                            case "sd":
                                bitrate = "-b:v 2500k";
                                break;
                            case "ssd":
                                bitrate = "-b:v 8000k";
                                break;
                        }
                    } else {
                        // A caller bitrate takes precedence over the quality mapping for the
                        // hardware encoder too.
                        bitrate = "-b:v " + bitrate;
                    }
                    // h264_mediacodec encodes through Android's MediaCodec. Only -b:v controls its
                    // quality; crf is not passed.
                    command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v h264_mediacodec %s -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, fps, gop, bitrate, outVideoPath);
                }
            } else {
                // With no valid range, the whole video is encoded, so progress is measured against
                // the full duration.
                videoDuration = duration;
                if (!TextUtils.isEmpty(codec)) {
                    if (!TextUtils.isEmpty(bitrate)) {
                        bitrate = "-b:v " + bitrate;
                        if (codec.equals("libx265")) {
                            // No %f appears in the whole-video commands, so these are formatted
                            // with the default locale.
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s %s -tag:v hvc1 -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, bitrate, outVideoPath);
                        } else {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s %s -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, bitrate, outVideoPath);
                        }
                    } else {
                        if (codec.equals("libx265")) {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s -crf %d -tag:v hvc1 -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, crf, outVideoPath);
                        } else {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v %s -crf %d -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, fps, gop, codec, crf, outVideoPath);
                        }
                    }

                } else {
                    //未传比特率时按质量等级设置比特率
                    if (TextUtils.isEmpty(bitrate)) {
                        switch (quality) {
                            case "hd":
                                bitrate = "-b:v 4000k";
                                break;
                            case "ld":
                                bitrate = "-b:v 1200k";
                                break;
                            case "sd":
                                bitrate = "-b:v 2500k";
                                break;
                            case "ssd":
                                bitrate = "-b:v 8000k";
                                break;
                        }
                    } else {
                        bitrate = "-b:v " + bitrate;
                    }
                    command = String.format("-i \"%s\" -vf \"scale=%d:%d, pad=%d:%d:(ow-iw)/2:(oh-ih)/2:black\" -r %d -g %d -c:v h264_mediacodec %s -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, fps, gop, bitrate, outVideoPath);

                }
            }

        } else {
            //缩放模式：等比缩放后按裁剪区域裁切
            int scale_height = -1;
            int scale_width = -1;
            if (rateWH > (float) outWidth / outHeight) {
                scale_height = outHeight;
                scale_width = -1;
            } else if (rateWH < (float) outWidth / outHeight) {
                scale_height = -1;
                scale_width = outWidth;
            } else {
                scale_height = outHeight;
                scale_width = outWidth;
            }

            // Offsets default to the top-left corner, so without cropRect the crop keeps the left
            // or upper part of the scaled frame.
            int offsetX = 0;
            int offsetY = 0;
            if (cropRect != null) {
                // cropRect replaces both the offsets and the output size, so its values are in
                // pixels of the scaled frame, not the source. getInteger returns a boxed value
                // that is unboxed into these ints.
                offsetX = cropRect.getInteger("offsetX");
                offsetY = cropRect.getInteger("offsetY");
                outWidth = cropRect.getInteger("width");
                outHeight = cropRect.getInteger("height");
            }

            videoDuration = endTime - startTime;//剪切区域的持续时间
            // The same clip rule as in fill mode. ffmpeg's crop filter takes its arguments in the
            // order width, height, x, y.
            if (startTime >= 0 && endTime > 0) {
                if (!TextUtils.isEmpty(codec)) {
                    if (!TextUtils.isEmpty(bitrate)) {
                        // As in fill mode, a caller bitrate replaces crf for the software
                        // encoders.
                        bitrate = "-b:v " + bitrate;
                        if (codec.equals("libx265")) {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s %s -tag:v hvc1 -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, bitrate, outVideoPath);
                        } else {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s %s -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, bitrate, outVideoPath);
                        }
                    } else {
                        if (codec.equals("libx265")) {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s -crf %d -tag:v hvc1 -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, crf, outVideoPath);
                        } else {
                            command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s -crf %d -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, crf, outVideoPath);
                        }
                    }
                } else {
                    //未传比特率时按质量等级设置比特率
                    if (TextUtils.isEmpty(bitrate)) {
                        // The same quality-to-bitrate mapping as in fill mode, used because the
                        // hardware encoder has no CRF.
                        switch (quality) {
                            case "hd":
                                bitrate = "-b:v 4000k";
                                break;
                            case "ld":
                                bitrate = "-b:v 1200k";
                                break;
                            case "sd":
                                bitrate = "-b:v 2500k";
                                break;
                            case "ssd":
                                bitrate = "-b:v 8000k";
                                break;
                        }
                    } else {
                        bitrate = "-b:v " + bitrate;
                    }
                    command = String.format(Locale.US, "-i \"%s\" -ss %f -t %f -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v h264_mediacodec %s -c:a copy -y %s", url, startTime / 1000.f, videoDuration / 1000.f, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, bitrate, outVideoPath);
                }
            } else {
                // The whole-video scale-mode commands carry no -ss or -t, and progress uses the
                // full duration.
                videoDuration = duration;
                if (!TextUtils.isEmpty(codec)) {
                    if (!TextUtils.isEmpty(bitrate)) {
                        bitrate = "-b:v " + bitrate;
                        if (codec.equals("libx265")) {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s %s -tag:v hvc1 -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, bitrate, outVideoPath);
                        } else {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s %s -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, bitrate, outVideoPath);
                        }
                    } else {
                        if (codec.equals("libx265")) {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s -crf %d -tag:v hvc1 -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, crf, outVideoPath);
                        } else {
                            command = String.format("-i \"%s\" -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v %s -crf %d -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, codec, crf, outVideoPath);
                        }
                    }

                } else {
                    //未传比特率时按质量等级设置比特率
                    if (TextUtils.isEmpty(bitrate)) {
                        switch (quality) {
                            case "hd":
                                bitrate = "-b:v 4000k";
                                break;
                            case "ld":
                                bitrate = "-b:v 1200k";
                                break;
                            case "sd":
                                bitrate = "-b:v 2500k";
                                break;
                            case "ssd":
                                bitrate = "-b:v 8000k";
                                break;
                        }
                    } else {
                        bitrate = "-b:v " + bitrate;
                    }
                    command = String.format("-i \"%s\" -vf \"scale=%d:%d,crop=%d:%d:%d:%d\" -r %d -g %d -c:v h264_mediacodec %s -c:a copy -y %s", url, scale_width, scale_height, outWidth, outHeight, offsetX, offsetY, fps, gop, bitrate, outVideoPath);
                }

            }

        }

        // Set before the worker thread starts, so a videoToZip call arriving at once is rejected.
        // It is cleared only in the completion callback.
        croping = true;

        // Copied into effectively final locals so that the anonymous callbacks can capture them.
        String finalCommand = command;
        String finalOutVideoPath = outVideoPath;
        int finalVideoDuration = videoDuration;
        // The thread only issues the call; executeAsync itself runs the session in the background
        // and invokes the callbacks from there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.currentTimeMillis();
                FFmpegKit.executeAsync(finalCommand, new FFmpegSessionCompleteCallback() {
                    @Override
                    public void apply(FFmpegSession session) {
                        // ffmpeg-kit reports 0 for success and 255 for cancellation. On success, a
                        // final 100 progress event is sent before dealwith extracts the cover and
                        // sends code 0. Any other return code is reported as -3 with that code
                        // attached.
                        if (session.getReturnCode().getValue() == 0) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 1);
                            jsonObject.put("progress", 100);
                            jsonObject.put("msg", "视频处理进度百分比");
                            _jsCallback.invokeAndKeepAlive(jsonObject);
                            dealwith(finalOutVideoPath, finalVideoDuration);
                        } else if (session.getReturnCode().getValue() == 255) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 2);
                            jsonObject.put("msg", "取消成功");
                            if (_jsCallback != null) {
                                _jsCallback.invokeAndKeepAlive(jsonObject);
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", -3);
                            jsonObject.put("errorCode", session.getReturnCode().getValue());
                            jsonObject.put("msg", "视频处理错误");
                            if (_jsCallback != null) {
                                _jsCallback.invokeAndKeepAlive(jsonObject);
                            }
                        }
                        // Cleared after every outcome. On success this happens as soon as dealwith
                        // has started the cover extraction, before that extraction finishes.
                        croping = false;
                    }
                }, new LogCallback() {
                    @Override
                    public void apply(Log log) {
                        // Each log line is passed to getTime with the clip length in milliseconds
                        // to derive a progress percentage.
                        String test = log.getMessage();
                        getTime(test, finalVideoDuration);
                    }
                }, new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {

                    }
                });
            }
        }).start();
    }

    /**
     * 压缩完成处理方法，截取封面图并回调结果
     *
     * @param outpath       输出视频路径
     * @param videoDuration 视频时长（毫秒）
     */
    private void dealwith(String outpath, int videoDuration) {
        // The cover path swaps "mp4" for "jpg" in the output path. The FFmpeg command writes a
        // single frame taken 0.2 seconds in.
        String imagepath = outpath.replace("mp4", "jpg");
        FFmpegKit.executeAsync("-i " + outpath + " -ss 0.2 -vframes 1 -y " + imagepath, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                // The final result is sent only when the cover extraction succeeds; a failure here
                // sends no further event. invoke is used rather than invokeAndKeepAlive, so this
                // is the last event the callback receives.
                if (session.getReturnCode().getValue() == 0) {
                    File videofile = new File(outpath);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "视频处理完成");
                    jsonObject.put("image", imagepath);
                    jsonObject.put("mp4", outpath);
                    jsonObject.put("size", videofile.length());
                    // Milliseconds are cut to whole seconds here too, so a 5000 ms clip reports 5.
                    jsonObject.put("duration", videoDuration / 1000);
                    _jsCallback.invoke(jsonObject);
                    if (saveToAlbum) {
                        //保存到相册
                        String albumPath = outpath.replace("file://", "");
                        // The album copy starts after the caller has been notified and receives
                        // the path without a scheme.
                        SaveUtils.saveVideoToAlbum(mWXSDKInstance.getContext(), albumPath);
                    }
                }
            }
        });
    }

    /**
     * Only FFmpeg progress lines are used: those containing frame= and a time= value that is not
     * N/A. Percent is the encoded seconds times 1000 divided by the duration in milliseconds,
     * times 100. For example, time=00:00:02.50 with 5000 ms gives 50. Values above 100 are capped,
     * and a duration of 0 gives an infinite ratio, which the cap turns into 100.
     */
    private void getTime(String text, long videoDuration) {
        int indexN = text.indexOf("frame=");
        if (indexN >= 0) {
            int indexTiemN = text.indexOf("time=");
            if (indexTiemN > 0 && text.indexOf("N/A") < 0) {
                String totalSeconds = extractTime(text);
                if (totalSeconds == null) {
                    return;
                }
                double seconds = convertTimeToSeconds(totalSeconds);
                double progress = (double) seconds * 1000 / videoDuration * 100;
                int finalProgress = (int) progress;
                if (finalProgress > 100) {
                    finalProgress = 100;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", 1);
                jsonObject.put("progress", finalProgress);
                jsonObject.put("msg", "视频处理进度百分比");
                if (_jsCallback != null) {
                    _jsCallback.invokeAndKeepAlive(jsonObject);
                }
            }
        }
    }

    /**
     * Returns the first run of digits, colons and dots after "time=". For example, "frame= 50
     * fps=25 time=00:00:02.00 bitrate=..." gives 00:00:02.00, and null means no time was found.
     */
    private static String extractTime(String text) {
        // 正则表达式模式，用于匹配time=字段和其后面的时间
        String pattern = "time=([0-9:.]+)";

        // 编译正则表达式模式
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(text);

        // 查找匹配项
        if (matcher.find()) {
            // 返回匹配到的时间字符串
            return matcher.group(1);
        } else {
            // 如果没有找到时间，返回 null
            return null;
        }
    }

    /**
     * Expects exactly hours:minutes:seconds with fractional seconds allowed. For example,
     * 00:01:02.50 gives 62.5. A string with fewer than three fields makes parts[2] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static double convertTimeToSeconds(String time) {
        // 使用split方法按冒号分割时间
        String[] parts = time.split(":");

        // 解析小时、分钟和秒
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        double seconds = Double.parseDouble(parts[2]);

        // 计算总秒数
        return hours * 3600 + minutes * 60 + seconds;
    }


    /**
     * 获取视频输出路径
     *
     * @return 输出目录下以当前时间命名的mp4路径
     */
    private String getOutVideoPath(String saveDirectory) {
        // Builds a unique-per-millisecond .mp4 path under a cropVideo subfolder and creates the
        // directories on the way.
        String path = "";
        if (TextUtils.isEmpty(saveDirectory)) {
            // With no saveDirectory, output goes to the app's external cache, which is the only
            // location deleteCache clears.
            path = mWXSDKInstance.getContext().getExternalCacheDir().getAbsolutePath() + "/cropVideo/";
        } else {
            // One trailing slash is removed so that the join below gives a single separator:
            // /sdcard/out/ becomes /sdcard/out/cropVideo/.
            if (saveDirectory.lastIndexOf("/") == saveDirectory.length() - 1) {
                saveDirectory = saveDirectory.substring(0, saveDirectory.lastIndexOf("/"));
            }
            File pathDir = new File(saveDirectory);
            if (!pathDir.exists()) {
                pathDir.mkdirs();
            }
            path = saveDirectory + "/cropVideo/";
        }
        File file = new File(path);
        // mkdirs creates any missing parents; its boolean result is not checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        path += System.currentTimeMillis() + ".mp4";
        return path;
    }


    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return 文件存在返回true
     */
    public boolean fileIsExists(String strFile) {
        // Returns true for any existing path, directories included, and returns false if
        // construction or the check throws.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 根据分辨率和视频比例设置分辨率，比例无法识别时高度为0
     *
     * @param resolution 分辨率
     * @param ratio      视频比例
     * @return 输出尺寸
     */
    private Size setResolution(String resolution, String ratio) {
        // Maps a label such as 720p to a fixed output width and picks the height from a table
        // keyed by ratio; every height in the table is even. An unlisted ratio leaves the height
        // at 0, and callers then derive it from the source aspect. An unlisted label gives 0x0.
        // For example, 540p with 4/3 gives 540x406.
        int width = 0;
        int height = 0;
        if (!TextUtils.isEmpty(resolution)) {
            // Labels are matched exactly, which is why callers lower-case them first. The label
            // always fixes the width, so 720p with 9/16 yields a 720x1280 portrait frame.
            switch (resolution) {
                case "360p":
                    width = 360;
                    // ratio must not be null here, because switching on a null String throws;
                    // callers pass an empty string instead.
                    switch (ratio) {
                        case "1/1"://1:1     360x360
                            height = 360;
                            break;
                        case "4/3"://4:3
                            height = 270;
                            break;
                        case "16/9"://16:9
                            height = 204;
                            break;
                        case "3/4"://3:4
                            height = 480;
                            break;
                        case "9/16"://9:16
                            height = 640;
                            break;
                    }
                    break;
                case "480p":
                    width = 480;
                    switch (ratio) {
                        case "1/1"://1:1     480x480
                            height = 480;
                            break;
                        case "4/3"://4:3
                            height = 360;
                            break;
                        case "16/9"://16:9
                            height = 270;
                            break;
                        case "3/4"://3:4
                            height = 640;
                            break;
                        case "9/16"://9:16
                            height = 854;
                            break;
                    }
                    break;
                case "540p":
                    width = 540;
                    switch (ratio) {
                        case "1/1"://1:1     540x540
                            height = 540;
                            break;
                        case "4/3"://4:3
                            height = 406;
                            break;
                        case "16/9"://16:9
                            height = 304;
                            break;
                        case "3/4"://3:4
                            height = 720;
                            break;
                        case "9/16"://9:16
                            height = 960;
                            break;
                    }
                    break;
                case "720p":
                    width = 720;
                    switch (ratio) {
                        case "1/1"://1:1     720x720
                            height = 720;
                            break;
                        case "4/3"://4:3
                            height = 540;
                            break;
                        case "16/9"://16:9
                            height = 406;
                            break;
                        case "3/4"://3:4
                            height = 960;
                            break;
                        case "9/16"://9:16
                            height = 1280;
                            break;
                    }
                    break;
                case "1080p":
                    width = 1080;
                    switch (ratio) {
                        case "1/1"://1:1     1080x1080
                            height = 1080;
                            break;
                        case "4/3"://4:3
                            height = 810;
                            break;
                        case "16/9"://16:9
                            height = 608;
                            break;
                        case "3/4"://3:4
                            height = 1440;
                            break;
                        case "9/16"://9:16
                            height = 1920;
                            break;
                    }
                    break;
            }
        }
        return new Size(width, height);
    }


    /**
     * 删除缓存数据
     */
    @JSMethod(uiThread = false)
    public void deleteCache() {
        // A second call while a deletion is running returns immediately without scheduling
        // anything.
        if(isdelete) {
            return;
        }

        isdelete = true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the default cache location is cleared. Output written under a caller's
                // saveDirectory is left in place.
                String path = mWXSDKInstance.getContext().getExternalCacheDir().getAbsolutePath() + "/cropVideo/";
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    // Removes only plain files directly in the folder, which covers both the
                    // videos and their jpg covers. Subdirectories and their contents are left
                    // alone.
                    for (int i = 0; i < files.length; i++) {
                        if (files[i].isFile()) {
                            files[i].delete();
                        }
                    }
                }
                // Reset after the loop, so the next deleteCache call can start another pass.
                isdelete = false;

            }
        }).start();
    }

    /**
     * 获取视频信息
     *
     * @param options 包含url视频路径
     * @param cb      结果回调
     */
    @JSMethod(uiThread = false)
    public void getVideoInfo(JSONObject options, JSCallback cb) {
        // Returns pixel size after rotation, the duration in milliseconds, that duration as text,
        // and a human-readable file size. On success no code field is included; a missing file is
        // reported with code -2.
        String url = options.getString("url");//url视频路径

        url = url.replace("file://", "");
        if (!fileIsExists(url)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", "-2");
            jsonObject.put("msg", "视频文件不存在");
            cb.invoke(jsonObject);
            return;
        }

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(url);
        int height = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        int width = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        // METADATA_KEY_DURATION is in milliseconds, and it is passed unchanged as duration and
        // also formatted.
        int duration = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        String rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        releaseRetriever(retr);
        //回调值为90或者270时表示竖屏，交换宽高
        if ("90".equals(rotation) || "270".equals(rotation)) {
            int videoHeight = height;
            height = width;
            width = videoHeight;
        }

        String fileSize = getFileSize(url);

        JSONObject json = new JSONObject();
        json.put("height",height);
        json.put("width",width);
        json.put("duration",duration);
        json.put("formatDuration",formatDuration(duration));
        json.put("fileSize",fileSize);

        cb.invoke(json);
    }


    /**
     * 格式化时长（毫秒转时分秒）
     * @param durationMs 时长（毫秒）
     * @return 格式化后的时间字符串，如 "01:30" 或 "01:00:30"
     */
    private String formatDuration(long durationMs) {
        // 计算总秒数
        long totalSeconds = durationMs / 1000;

        // 计算小时、分钟、秒
        long hours = totalSeconds / 3600;
        // Milliseconds are truncated to whole seconds first. For example, 90500 gives 90 seconds,
        // "01:30", and 3630000 gives 3630 seconds, "01:00:30", since hours appear only when
        // non-zero.
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        if (hours > 0) {
            // 超过1小时，显示为 00:00:00 格式
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // 小于1小时，显示为 00:00 格式
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * 获取文件大小（格式化为合适的单位）
     * @param filePath 文件路径
     * @return 格式化后的文件大小字符串，如 "12.5 MB"
     */
    private String getFileSize(String filePath) {
        // Any failure or empty file gives "0 B". Otherwise the largest binary unit that fits is
        // chosen.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return "0 B";
            }

            long sizeInBytes = file.length();
            if (sizeInBytes <= 0) {
                return "0 B";
            }

            // "#.##" prints up to two decimals and drops trailing zeros, so 13107200 bytes gives
            // 12.5 MB and 1536 bytes gives 1.5 KB. DecimalFormat follows the device locale for the
            // decimal separator.
            DecimalFormat df = new DecimalFormat("#.##");

            // 定义常量
            final long KB = 1024;
            final long MB = KB * 1024;
            final long GB = MB * 1024;

            if (sizeInBytes >= GB) {
                // GB 级别
                double sizeInGB = (double) sizeInBytes / GB;
                return df.format(sizeInGB) + " GB";
            } else if (sizeInBytes >= MB) {
                // MB 级别
                double sizeInMB = (double) sizeInBytes / MB;
                return df.format(sizeInMB) + " MB";
            } else if (sizeInBytes >= KB) {
                // KB 级别
                double sizeInKB = (double) sizeInBytes / KB;
                return df.format(sizeInKB) + " KB";
            } else {
                // B 级别
                return sizeInBytes + " B";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "0 B";
        }
    }


    //执行FFprobe命令
    @JSMethod(uiThread = false)
    public void FFprobe(JSONObject options,JSCallback msgCallback){

        // Every message goes to msgCallback with invokeAndKeepAlive: the empty-command notice,
        // each log line, and a final status string.
        String command = options.getString("command");
        if(TextUtils.isEmpty(command)){
            msgCallback.invokeAndKeepAlive("FFprobe 命令不能为空，请填写FFprobe 相关执行命令");
            return;
        }


        // A leading ffprobe or FFprobe, exactly in those spellings, is removed together with the
        // following spaces. For example, "ffprobe -i a.mp4" becomes "-i a.mp4".
        command = command.replaceFirst("^ffprobe","");
        command = command.trim();

        command = command.replaceFirst("^FFprobe","");
        command = command.trim();


        // Checked after the command has been cleaned. A busy module drops the request without
        // sending anything back.
        if(executing){
            return;
        }

        executing = true;
        String finalCommand = command;
        new Thread(new Runnable() {
            @Override
            public void run() {
                FFprobeKit.executeAsync(finalCommand, new FFprobeSessionCompleteCallback() {
                    @Override
                    public void apply(FFprobeSession session) {
                        // 0 means success, and 255 means the session was cancelled. The flag is
                        // cleared after whichever status is sent.
                        if (session.getReturnCode().getValue() == 0) {
                            msgCallback.invokeAndKeepAlive("执行完成:" + "OK");
                        } else if (session.getReturnCode().getValue() == 255) {
                            msgCallback.invokeAndKeepAlive("执行取消:" + "CANCEL");
                        } else {
                            msgCallback.invokeAndKeepAlive("执行错误:" + "ERROR");
                        }
                        executing = false;
                    }
                }, new LogCallback() {
                    @Override
                    public void apply(Log log) {
                        msgCallback.invokeAndKeepAlive(log.getMessage());
                    }
                });
            }
        }).start();
    }


    /**
     * msgCallback receives the empty-command notice and every log line. applyCallback receives one
     * result object: code 0 on success, 1 on cancel, -1 on error. Both use invokeAndKeepAlive, so
     * the same callbacks can serve later commands.
     */
    @JSMethod(uiThread = false)
    public void FFmpeg(JSONObject options, JSCallback msgCallback, JSCallback applyCallback){

        String command = options.getString("command");
        if(TextUtils.isEmpty(command)){
            msgCallback.invokeAndKeepAlive("FFmpeg 命令不能为空，请填写FFmpeg 相关执行命令");
            return;
        }

        // Strips FFmpeg and then ffmpeg as a leading word, so "ffmpeg -i a.mp4 b.gif" is passed as
        // "-i a.mp4 b.gif".
        command = command.replaceFirst("^FFmpeg","");
        command = command.trim();

        command = command.replaceFirst("^ffmpeg","");
        command = command.trim();

        // Shares the executing flag with FFprobe, so a running probe also blocks this method,
        // which returns without any callback.
        if(executing){
            return;
        }

        executing = true;
        String finalCommand = command;
        // Called directly, without the extra thread FFprobe uses; executeAsync already runs the
        // session in the background.
        FFmpegKit.executeAsync(finalCommand, new FFmpegSessionCompleteCallback() {
            @Override
            public void apply(FFmpegSession session) {
                if (session.getReturnCode().getValue() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", 0);
                    jsonObject.put("msg", "任务执行完成");
                    applyCallback.invokeAndKeepAlive(jsonObject);
                } else if (session.getReturnCode().getValue() == 255) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", 1);
                    jsonObject.put("msg", "任务取消");
                    applyCallback.invokeAndKeepAlive(jsonObject);
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", -1);
                    jsonObject.put("msg", "任务出错");
                    applyCallback.invokeAndKeepAlive(jsonObject);
                }
                // Cleared after any outcome, including a cancellation triggered by ffmpegCancel.
                executing = false;
            }
        }, new LogCallback() {
            @Override
            public void apply(Log log) {
                msgCallback.invokeAndKeepAlive(log.getMessage());
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {

            }
        });
    }


    /**
     * 取消FFmpeg任务
     */
    @JSMethod(uiThread = false)
    public void ffmpegCancel() {
        // The flag is cleared immediately rather than waiting for the completion callback.
        // FFmpegKit.cancel stops running FFmpeg sessions, including a videoToZip job, whose
        // callback then reports cancellation.
        executing = false;
        FFmpegKit.cancel();
    }
}
