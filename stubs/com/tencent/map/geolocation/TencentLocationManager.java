package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK. A single request reports, once and on the caller's
 * looper, the location held by the system property yixuan.location ("lat,lng", default
 * 39.9042,116.4074); a malformed value is reported as an error.
 */
public class TencentLocationManager {
    private static TencentLocationManager sInstance;
    private final Map<TencentLocationListener, Handler> mPending = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager();
        }
        return sInstance;
    }

    public synchronized int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        Handler handler = new Handler(looper);
        mPending.put(listener, handler);
        handler.postAtTime(() -> {
            synchronized (this) {
                mPending.remove(listener);
            }
            String setting = System.getProperty("yixuan.location", "39.9042,116.4074");
            String[] latLng = setting.split(",");
            TencentLocation location = new TencentLocation(Double.NaN, Double.NaN);
            int error = 1;
            try {
                location = new TencentLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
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
