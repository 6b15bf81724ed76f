/*
 * Pairs a title with a url string, both read-only.
 */
package com.bj.yixuan.bean.mine;

public class HotSearchBean {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
