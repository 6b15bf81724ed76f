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

    /** DLNAManager lists each receiver once: two beans are the same device when their names match. */
    @Override
    public boolean equals(Object o) {
        return o instanceof MDRBean && java.util.Objects.equals(name, ((MDRBean) o).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(name);
    }
}
