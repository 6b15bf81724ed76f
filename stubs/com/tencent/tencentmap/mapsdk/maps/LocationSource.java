package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

/** Stand-in for the Tencent map SDK: the source of the map's my-location point. */
public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
