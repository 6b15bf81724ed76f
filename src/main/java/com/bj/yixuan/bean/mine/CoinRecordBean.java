/*
 * One record line: a date string, a name and an int number, all read-only.
 */
package com.bj.yixuan.bean.mine;

public class CoinRecordBean {
    private String date;
    private String name;
    private int number;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }
}
