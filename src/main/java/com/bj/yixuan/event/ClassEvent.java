package com.bj.yixuan.event;

/**
 * Asks MainActivity to open the class tab at the tag it carries.
 */
public class ClassEvent {
    private String tag;

    public ClassEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
