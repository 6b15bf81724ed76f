/*
 * Holds three int values, type_1 to type_3, each exposed only through a getter.
 */
package com.bj.yixuan.bean.home;

public class NoticeTypesBean {
    private int type_1;
    private int type_2;
    private int type_3;

    public int getType_1() {
        return type_1;
    }

    public int getType_2() {
        return type_2;
    }

    public int getType_3() {
        return type_3;
    }
}
