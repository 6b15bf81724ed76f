/*
 * Sends debug and info messages to the Android log, all under one fixed tag.
 */
package com.bj.yixuan.utils;

import android.util.Log;

public class BJLog {
    private static final String TAG = "BJLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
