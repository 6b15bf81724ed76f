package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK. A single request reports, once and on the caller's
 * looper, the location held by the system property yixuan.location
 * ("lat,lng,name,province,city,district,address", default below); a malformed value is reported as
 * an error.
 */
public class TencentLocationManager {
    static final String DEFAULT = "39.9042,116.4074,天安门,北京市,北京市,东城区,北京市东城区东长安街";
    private static TencentLocationManager sInstance;
    private final Map<TencentLocationListener, Handler> mPending = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    /**
     * The request argument is ignored, so its settings change nothing here, whereas the SDK uses
     * them to decide what the fix carries.
     */
    public synchronized int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        Handler handler = new Handler(looper);
        mPending.put(listener, handler);
        handler.postAtTime(() -> {
            synchronized (this) {
                mPending.remove(listener);
            }
            String setting = System.getProperty("yixuan.location", DEFAULT);
            String[] parts = setting.split(",", 7);
            TencentLocation location = new TencentLocation(Double.NaN, Double.NaN, parts);
            int error = 1;
            try {
                location = new TencentLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts);
                error = TencentLocation.ERROR_OK;
            } catch (RuntimeException e) {
                // reported below as an error
            }
            listener.onLocationChanged(location, error, error == TencentLocation.ERROR_OK ? "OK" : "bad yixuan.location: " + setting);
        }, listener, SystemClock.uptimeMillis());
        return 0;
    }

    public synchronized void removeUpdates(TencentLocationListener listener) {
        Handler handler = mPending.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(listener);
        }
    }
}
