/*
 * Sends OkHttp requests on one shared client and reports each outcome to a BJRequestCallback. A
 * 2xx reply calls onSuccess with the body text; a connection failure, any other status or an
 * unreadable body calls onNetworkError. The backend property is read on every call, so a change
 * takes effect on the next request.
 */
package com.bj.yixuan.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the built requests asynchronously. When the system property yixuan.backend holds a base
 * URL (e.g. http://127.0.0.1:8080), every request goes to its scheme, host and port with path and
 * query unchanged.
 */
public class NetworkWrapper {
    private static final NetworkWrapper INSTANCE = new NetworkWrapper();
    private final OkHttpClient mClient = new OkHttpClient();

    public static NetworkWrapper getInstance() {
        return INSTANCE;
    }

    public void executeRequest(Request request, final BJRequestCallback callback) {
        String backend = System.getProperty("yixuan.backend");
        if (backend != null && !backend.isEmpty()) {
            HttpUrl base = HttpUrl.get(backend);
            // Only scheme, host and port are replaced; path, query, headers and body stay as
            // built.
            HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            request = request.newBuilder().url(url).build();
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both callbacks run on OkHttp's dispatcher thread, not the main thread.
                callback.onNetworkError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    if (!response.isSuccessful()) {
                        callback.onNetworkError();
                        return;
                    }
                    // The body is read fully before the finally block closes the response.
                    // onSuccess runs after close and outside the try, so an exception thrown by
                    // the callback is not reported as a network error.
                    body = response.body().string();
                } catch (IOException e) {
                    callback.onNetworkError();
                    return;
                } finally {
                    response.close();
                }
                callback.onSuccess(body);
            }
        });
    }
}
