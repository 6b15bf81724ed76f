/*
 * Read-only holder of the image, title and url strings for one banner entry.
 */
package com.bj.yixuan.bean;

public class BannerBean {
    private String img;
    private String title;
    private String url;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
