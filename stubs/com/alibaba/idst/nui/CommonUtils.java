package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Alibaba NUI speech SDK's helpers: the engine's workspace directory. The
 * espeak-ng stand-in has no model files to copy, so copyAssetsData only makes the directory.
 */
public class CommonUtils {
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
