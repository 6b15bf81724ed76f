package com.bj.yixuan.event;

/**
 * Asks MainActivity to open the life tab at the tag its type names.
 */
public class LiveEvent {
    private String type;

    public LiveEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
