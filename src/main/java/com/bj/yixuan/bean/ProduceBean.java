/*
 * Carries one item with id, product_id, two names (name_cn and name_en), tags, content, cover,
 * creation time, an is_collect flag and a status. Only is_collect has a setter, so it is the sole
 * field a caller can change after the object is filled.
 */
package com.bj.yixuan.bean;

public class ProduceBean {
    private int id;
    private int product_id;
    private String name_cn;
    private String name_en;
    private String tags;
    private String content;
    private String cover;
    private String create_at;
    private int is_collect;
    private int status;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getName_cn() {
        return name_cn;
    }

    public String getName_en() {
        return name_en;
    }

    /**
     * tags is one String rather than a list, so any splitting into separate tags is left to the
     * caller.
     */
    public String getTags() {
        return tags;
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
