/*
 * One article comment: content and create_at sit on the outer object, while the writer's headimg
 * and username sit in the nested MemberBean.
 */
package com.bj.yixuan.bean.life;

public class ArticleCommentBean {
    private String content;
    private String create_at;
    private MemberBean member;

    public String getContent() {
        return content;
    }

    public String getCreate_at() {
        return create_at;
    }

    public MemberBean getMember() {
        return member;
    }

    /**
     * member stays null until it is set, so check getMember() before reading headimg or username.
     */
    public static class MemberBean {
        private String headimg;
        private String username;

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }
    }
}
