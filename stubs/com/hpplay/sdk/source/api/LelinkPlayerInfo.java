package com.hpplay.sdk.source.api;

/** Stand-in for the Lelink casting SDK: what to play on the receiver (start position in seconds). */
public class LelinkPlayerInfo {
    int type;
    String url;
    int startPosition;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }
}
