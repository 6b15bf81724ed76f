/*
 * Carries one material item: its id, type, view count, status, remark, logo, source, size string
 * and creation time, plus like, collection and comment counts, the my_liked and my_collection
 * flags, the poster as a MaterialCommentBean.MemberBean, and a list of comments. Setters exist
 * only for the like and collection counts, the two my_ flags and the comment list, so those are
 * the fields a caller can change in place.
 */
package com.bj.yixuan.bean;

import java.util.List;

public class MaterialBean {
    private int id;
    private String type;
    private int view;
    private int status;
    private String remark;
    private String logo;
    private String source;
    private String size;
    private String create_at;
    private int number_likes;
    private int number_collection;
    private int number_comment;
    private int my_liked;
    private int my_collection;
    /**
     * Reuses the MemberBean nested in MaterialCommentBean, so the poster and each commenter have
     * the same headimg and username shape.
     */
    private MaterialCommentBean.MemberBean member;
    private List<MaterialCommentBean> comments;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getView() {
        return view;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getLogo() {
        return logo;
    }

    public String getSource() {
        return source;
    }

    public String getSize() {
        return size;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getNumber_likes() {
        return number_likes;
    }

    public void setNumber_likes(int number_likes) {
        this.number_likes = number_likes;
    }

    public int getNumber_collection() {
        return number_collection;
    }

    public void setNumber_collection(int number_collection) {
        this.number_collection = number_collection;
    }

    public int getNumber_comment() {
        return number_comment;
    }

    public int getMy_liked() {
        return my_liked;
    }

    public void setMy_liked(int my_liked) {
        this.my_liked = my_liked;
    }

    public int getMy_collection() {
        return my_collection;
    }

    public void setMy_collection(int my_collection) {
        this.my_collection = my_collection;
    }

    public MaterialCommentBean.MemberBean getMember() {
        return member;
    }

    public List<MaterialCommentBean> getComments() {
        return comments;
    }

    /**
     * Replaces the list reference only; number_comment is left unchanged, so it can differ from
     * the size of the list set here.
     */
    public void setComments(List<MaterialCommentBean> comments) {
        this.comments = comments;
    }
}
