/*
 * Read-only entry with name, cover, type and link strings; note that type is a String, not a
 * number.
 */
package com.bj.yixuan.bean;

public class ZWXIconsBean {
    private String name;
    private String cover;
    private String type;
    private String link;

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
