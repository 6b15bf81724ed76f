/*
 * Read-only record of one item with id, title, cover, link, a creation time string and a read
 * count; no method in the class changes a field.
 */
package com.bj.yixuan.bean;

public class AdvertisingBean {
    private int id;
    private String title;
    private String cover;
    private String link;
    private String create_at;
    private int read_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getRead_num() {
        return read_num;
    }
}
