package com.bj.yixuan.bean;

public class MapAddressBean {
    private String title;
    private String address;

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
