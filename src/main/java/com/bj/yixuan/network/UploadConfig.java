package com.bj.yixuan.network;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import okhttp3.HttpUrl;

/**
 * Starts the Qiniu upload configuration. When the system property yixuan.backend is set, uploads
 * and the SDK's zone query go to its scheme, host and port; otherwise the SDK finds its own hosts.
 */
public class UploadConfig {
    public static Configuration.Builder builder() {
        Configuration.Builder builder = new Configuration.Builder();
        String backend = System.getProperty("yixuan.backend");
        if (backend != null && !backend.isEmpty()) {
            HttpUrl base = HttpUrl.get(backend);
            Config.preQueryHost = base.host() + ":" + base.port();
            builder.zone(new FixedZone(new String[]{Config.preQueryHost})).useHttps(base.isHttps());
        }
        return builder;
    }
}
