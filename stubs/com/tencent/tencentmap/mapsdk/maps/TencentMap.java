package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent map SDK's map object. It holds what the app sets as state: the
 * location source, which it activates while my-location is on, the my-location point that source
 * reports, and the gesture listeners.
 */
public class TencentMap {
    private final List<TencentMapGestureListener> mGestureListeners = new ArrayList<>();
    private LocationSource mLocationSource;
    private boolean mActive;
    private Location mMyLocation;

    public void setLocationSource(LocationSource source) {
        mLocationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !mActive && mLocationSource != null) {
            mActive = true;
            mLocationSource.activate(location -> mMyLocation = location);
        } else if (!enabled && mActive) {
            mActive = false;
            mLocationSource.deactivate();
        }
    }

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        mGestureListeners.add(listener);
    }
}
