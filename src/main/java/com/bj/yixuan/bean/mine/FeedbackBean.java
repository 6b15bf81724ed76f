/*
 * One feedback item with content, reply and create_at strings, all read-only; reply stays null if
 * it was never filled.
 */
package com.bj.yixuan.bean.mine;

public class FeedbackBean {
    private String content;
    private String reply;
    private String create_at;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public String getCreate_at() {
        return create_at;
    }
}
