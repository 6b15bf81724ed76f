/*
 * Bridges picture taps in a WebView page to the native image preview. The page calls openImage
 * with the tapped url, and the url list given at construction becomes the preview's pictures.
 */
package com.bj.yixuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bj.yixuan.activity.mine.BJImagePreviewActivity;
import com.lzy.ninegrid.ImageInfo;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The page's "imagelistener": a tapped picture opens the preview of all the page's pictures at it.
 */
public class MJavascriptInterface {
    private Context mContext;
    private String[] mImageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        mContext = context;
        mImageUrls = imageUrls;
    }

    /**
     * Only methods marked this way can be called from the page's JavaScript.
     */
    @JavascriptInterface
    public void openImage(String img) {
        // Without a url list, the preview shows just the tapped picture.
        String[] urls = mImageUrls == null ? new String[]{img} : mImageUrls;
        ArrayList<ImageInfo> images = new ArrayList<>();
        for (String url : urls) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setBigImageUrl(url);
            images.add(info);
        }
        Intent intent = new Intent(mContext, BJImagePreviewActivity.class);
        intent.putExtra("image", images);
        // A url missing from the list gives index -1, which is clamped to 0 so the preview opens
        // at the first picture.
        intent.putExtra("index", Math.max(0, Arrays.asList(urls).indexOf(img)));
        // Starting an activity from a context that is not an Activity needs a new task.
        if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
