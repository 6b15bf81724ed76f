/*
 * Pairs an int id with a title string, both read through getters only.
 */
package com.bj.yixuan.bean.home;

public class IntroductionTypeBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
