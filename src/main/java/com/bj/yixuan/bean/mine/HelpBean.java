/*
 * Holds a title string and a logo string, both read through getters only.
 */
package com.bj.yixuan.bean.mine;

public class HelpBean {
    private String title;
    private String logo;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}
