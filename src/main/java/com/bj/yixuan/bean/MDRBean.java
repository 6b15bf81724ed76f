package com.bj.yixuan.bean;

/**
 * A casting receiver found on the network, listed in the cast dialog.
 */
public class MDRBean {
    private String name;
    private int status = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
