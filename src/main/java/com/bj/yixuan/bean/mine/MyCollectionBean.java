/*
 * A settable name and int type pair, built like HistoryBean and FeedbackTypeBean; the fields start
 * as null and 0.
 */
package com.bj.yixuan.bean.mine;

public class MyCollectionBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
