package com.tencent.map.geolocation;

/** Stand-in for the Tencent location SDK: a location request (defaults only). */
public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }
}
