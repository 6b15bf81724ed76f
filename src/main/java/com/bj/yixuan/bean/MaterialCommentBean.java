/*
 * Holds one comment's text and its author, whose headimg and username sit in the nested
 * MemberBean; MaterialBean uses the same nested type for its member.
 */
package com.bj.yixuan.bean;

public class MaterialCommentBean {
    private String content;
    private MemberBean member;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    /**
     * Static nested, so it can be created without an enclosing comment; username can be set, but
     * headimg has a getter only.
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

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
