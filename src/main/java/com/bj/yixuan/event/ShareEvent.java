/*
 * Carries one int coin count, given to the constructor and readable or replaceable afterwards
 * through its accessors.
 */
package com.bj.yixuan.event;

public class ShareEvent {

    private int coin_num;

    public ShareEvent(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }
}
