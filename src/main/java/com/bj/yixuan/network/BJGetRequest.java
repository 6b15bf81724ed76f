/*
 * Adds query parameters to a base URL and turns them into an OkHttp GET request.
 */
package com.bj.yixuan.network;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET request: the parameters go into the query string.
 */
public class BJGetRequest {
    private final HttpUrl.Builder url;

    public BJGetRequest(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad address fails
        // here, not when the request is sent.
        this.url = HttpUrl.get(url).newBuilder();
    }

    public void addParams(Map<String, String> params) {
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
    }

    public Request build() {
        return new Request.Builder().url(url.build()).build();
    }
}
