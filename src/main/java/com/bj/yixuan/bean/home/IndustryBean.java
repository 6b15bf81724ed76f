/*
 * Carries one item with id, trade_id, type, media_type, title, content, cover and creation time,
 * plus good, collect and comment counts, is_good and is_collect flags, and a status. It implements
 * Serializable, and every field is an int or a String. Setters exist only for the good and collect
 * counts and their two flags, so comment_num and the other fields cannot be changed through the
 * class.
 */
package com.bj.yixuan.bean.home;

import java.io.Serializable;

public class IndustryBean implements Serializable {
    private int id;
    private int trade_id;
    private int type;
    private int media_type;
    private String title;
    private String content;
    private String cover;
    private String create_at;
    private int good_num;
    private int collect_num;
    private int comment_num;
    private int is_good;
    private int is_collect;
    private int status;

    public int getId() {
        return id;
    }

    public int getTrade_id() {
        return trade_id;
    }

    public int getType() {
        return type;
    }

    public int getMedia_type() {
        return media_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getGood_num() {
        return good_num;
    }

    /**
     * The count and its is_good flag are set separately, and nothing here keeps them in step, so a
     * caller must update both together.
     */
    public void setGood_num(int good_num) {
        this.good_num = good_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(int is_good) {
        this.is_good = is_good;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getStatus() {
        return status;
    }
}
