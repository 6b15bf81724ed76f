package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Tencent map SDK's map view: a plain view holding one TencentMap. Destroying it
 * switches my-location off, which deactivates the location source once.
 */
public class MapView extends View {
    private final TencentMap mMap = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return mMap;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mMap.setMyLocationEnabled(false);
    }
}
