/*
 * Holds one notification record: id, type, title, content, cover, target, status and creation
 * time, all read-only. It implements Serializable, and every field is an int or a String, so the
 * whole object can go through Java serialization.
 */
package com.bj.yixuan.bean;

import java.io.Serializable;

public class NotificationBean implements Serializable {
    private int id;
    private int type;
    private String title;
    private String content;
    private String cover;
    private String target;
    private int status;
    private String create_at;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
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

    public String getTarget() {
        return target;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_at() {
        return create_at;
    }
}
