/*
 * Pairs a title with a source string, both read-only.
 */
package com.bj.yixuan.bean.mine;

public class HelpTeachBean {
    private String title;
    private String source;

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }
}
