/*
 * Read-only pair of a title string and a content string.
 */
package com.bj.yixuan.bean;

public class SinglePageBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
