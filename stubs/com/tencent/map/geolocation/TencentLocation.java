/*
 * Holds one location fix, taking its five place names from setting entries 2 to 6, or blank where
 * an entry is missing; getProvider always returns network, unlike the SDK's, which reports the
 * provider actually used.
 */
package com.tencent.map.geolocation;

/** Stand-in for the Tencent location SDK: one location fix with the place names the setting gives. */
public class TencentLocation {
    public static final int ERROR_OK = 0;

    private final double mLatitude;
    private final double mLongitude;
    private final String[] mPlace = new String[5];

    TencentLocation(double latitude, double longitude, String[] setting) {
        mLatitude = latitude;
        mLongitude = longitude;
        for (int i = 0; i < mPlace.length; i++) {
            mPlace[i] = setting.length > i + 2 ? setting[i + 2].trim() : "";
        }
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

    public String getName() {
        return mPlace[0];
    }

    public String getProvince() {
        return mPlace[1];
    }

    public String getCity() {
        return mPlace[2];
    }

    public String getDistrict() {
        return mPlace[3];
    }

    public String getAddress() {
        return mPlace[4];
    }
}
