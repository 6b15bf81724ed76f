package com.hpplay.sdk.source.browse.api;

/** Stand-in for the Lelink casting SDK: a receiver found by browsing. */
public class LelinkServiceInfo {
    private final String mName;
    private final String mIp;

    public LelinkServiceInfo(String name, String ip) {
        mName = name;
        mIp = ip;
    }

    public String getName() {
        return mName;
    }

    public String getIp() {
        return mIp;
    }

    public boolean isOnLine() {
        return true;
    }
}
