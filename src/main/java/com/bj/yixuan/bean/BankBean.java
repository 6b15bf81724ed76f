/*
 * Read-only holder of a bank name, a card number and a logo string, each exposed only by a getter.
 */
package com.bj.yixuan.bean;

public class BankBean {
    private String bank_name;
    private String card_number;
    private String logo;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getLogo() {
        return logo;
    }
}
