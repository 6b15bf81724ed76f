/*
 * One comment as flat strings: content, create_at, username and headimg, all read-only.
 */
package com.bj.yixuan.bean.home;

public class RecommendCommentBean {
    private String content;
    private String create_at;
    private String username;
    private String headimg;

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }
}
