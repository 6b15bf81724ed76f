/*
 * Holds one article in full: id, type, title, content, logo, source, remark, tags, a create_at
 * string, four counters and the user's my_liked and my_collection values. Only number_likes,
 * number_collection and the two my_ fields have setters, so an existing object can be updated in
 * place. Everything else, including number_reads and number_comment, is read-only.
 */
package com.bj.yixuan.bean.life;

public class ArticleContentBean {
    private int id;
    private String type;
    private String title;
    private String content;
    private String logo;
    private String source;
    private String remark;
    private String tags;
    private String create_at;
    private int number_reads;
    private int number_likes;
    private int number_collection;
    private int number_comment;
    /**
     * my_liked and my_collection are ints with no range check. Each of them is set separately from
     * its counter, so a caller who flips one must also change the matching number_ field to keep
     * the two consistent.
     */
    private int my_liked;
    private int my_collection;

    public int getId() {
        return id;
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

    public String getTags() {
        return tags;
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
}
