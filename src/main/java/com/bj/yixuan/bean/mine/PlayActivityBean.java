/*
 * One Serializable item with id, title, content, logo, create_at and number_reads, so it can
 * travel as an Intent extra. Only number_reads has a setter, which lets a holder update the count
 * in place without rebuilding the object.
 */
package com.bj.yixuan.bean.mine;

import java.io.Serializable;

public class PlayActivityBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String logo;
    private String create_at;
    private int number_reads;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getNumber_reads() {
        return number_reads;
    }

    public void setNumber_reads(int number_reads) {
        this.number_reads = number_reads;
    }
}
