package com.bj.yixuan.bean;

public class AddressListBean {
    private int id;
    private int is_default;

    public int getId() {
        return id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
