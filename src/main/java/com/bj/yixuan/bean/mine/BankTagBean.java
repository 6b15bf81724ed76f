/*
 * Holds a single name string, exposed only through its getter.
 */
package com.bj.yixuan.bean.mine;

public class BankTagBean {
    private String name;

    public String getName() {
        return name;
    }
}
