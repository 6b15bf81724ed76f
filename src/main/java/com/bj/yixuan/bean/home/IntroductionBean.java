/*
 * Holds one text field, content, read through a single getter.
 */
package com.bj.yixuan.bean.home;

public class IntroductionBean {
    private String content;

    public String getContent() {
        return content;
    }
}
