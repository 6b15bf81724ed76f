/*
 * Carries one piece of course content: id, cid, cate_id, type, title, content, logo, source,
 * remark, creation time, and read, like, comment and collection counts. Only the like, comment and
 * collection counts have setters, so a caller can update those in place while the read count and
 * all other fields stay as filled.
 */
package com.bj.yixuan.bean.course;

public class CourseContentBean {
    private int id;
    private int cid;
    private int cate_id;
    private String type;
    private String title;
    private String content;
    private String logo;
    private String source;
    private String remark;
    private String create_at;
    private int number_reads;
    private int number_likes;
    private int number_comment;
    private int number_collection;

    public int getId() {
        return id;
    }

    public int getCid() {
        return cid;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getSource() {
        return source;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getNumber_reads() {
        return number_reads;
    }

    public int getNumber_likes() {
        return number_likes;
    }

    /**
     * Each count setter stores the value as given, with no bounds check, so a caller that
     * decrements a count must keep it from going below zero itself.
     */
    public void setNumber_likes(int number_likes) {
        this.number_likes = number_likes;
    }

    public int getNumber_comment() {
        return number_comment;
    }

    public void setNumber_comment(int number_comment) {
        this.number_comment = number_comment;
    }

    public int getNumber_collection() {
        return number_collection;
    }

    public void setNumber_collection(int number_collection) {
        this.number_collection = number_collection;
    }
}
