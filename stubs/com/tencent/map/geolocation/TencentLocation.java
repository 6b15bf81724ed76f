package com.tencent.map.geolocation;

/** Stand-in for the Tencent location SDK: one location fix (no reverse geocoding, so no address). */
public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final double mLatitude;
    private final double mLongitude;

    TencentLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvider() {
        return "network";
    }

    public String getAddress() {
        return "";
    }
}
