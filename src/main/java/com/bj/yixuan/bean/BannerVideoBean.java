/*
 * Read-only pair of a name string and a source string.
 */
package com.bj.yixuan.bean;

public class BannerVideoBean {
    private String name;
    private String source;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
