/*
 * Collects form fields and builds a POST request with a URL-encoded form body.
 */
package com.bj.yixuan.network;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A POST request: the parameters go into a form body.
 */
public class BJPostRequest {
    private final String url;
    /**
     * One field per map entry, in the map's iteration order; a HashMap gives no particular order.
     */
    private final FormBody.Builder body = new FormBody.Builder();

    public BJPostRequest(String url) {
        // The string is parsed only in build, where Request.Builder throws for a malformed URL.
        this.url = url;
    }

    public void addParams(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
    }

    public Request build() {
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
