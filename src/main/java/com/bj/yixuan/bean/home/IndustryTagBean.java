/*
 * Holds only a title string, readable through one getter.
 */
package com.bj.yixuan.bean.home;

public class IndustryTagBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
