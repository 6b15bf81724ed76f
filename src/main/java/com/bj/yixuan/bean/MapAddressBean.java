/*
 * Immutable title and address pair: both are set once in the constructor and are only read after
 * that.
 */
package com.bj.yixuan.bean;

public class MapAddressBean {
    private String title;
    private String address;

    public MapAddressBean(String title, String address) {
        this.title = title;
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
