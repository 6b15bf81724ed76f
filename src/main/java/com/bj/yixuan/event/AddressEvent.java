package com.bj.yixuan.event;

/**
 * Carries the detailed address just entered on the new-address screen.
 */
public class AddressEvent {

    private String address;

    public AddressEvent(String address) {
        this.address = address;
    }
}
