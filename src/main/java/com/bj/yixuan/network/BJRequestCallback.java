package com.bj.yixuan.network;

/**
 * Answer of one request sent by NetworkWrapper, called on a network thread.
 */
public interface BJRequestCallback {
    void onNetworkError();

    void onSuccess(String response);
}
