package com.bj.yixuan.network;

import android.os.Handler;
import android.os.Looper;

import com.bj.yixuan.entity.BaseEntity;

/**
 * The Handler the screens subclass; sendResponse delivers a request's entity on the main thread.
 */
public class BJHandler extends Handler {

    public BJHandler() {
        super(Looper.getMainLooper());
    }

    public void sendResponse(BaseEntity entity, int status) {
        sendMessage(obtainMessage(status, entity));
    }
}
