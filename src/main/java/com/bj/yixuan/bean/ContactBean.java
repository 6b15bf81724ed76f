/*
 * Holds contact details as plain strings: a help phone number, a help messaging account, a
 * messaging account, a telephone number, morning and afternoon work hours and an address. Each
 * field has a getter and a setter that store or return the value unchanged, with no validation, so
 * any of them may be null until it is set.
 */
package com.bj.yixuan.bean;

public class ContactBean {

    private String help_phone;
    private String help_wechat_num;
    private String wechat_num;
    private String telphone;
    /**
     * Work hours are free text, so nothing parses them or checks that the morning value comes
     * before the afternoon one.
     */
    private String work_am;
    private String work_pm;
    private String address;

    public String getHelp_phone() {
        return help_phone;
    }

    public void setHelp_phone(String help_phone) {
        this.help_phone = help_phone;
    }

    public String getHelp_wechat_num() {
        return help_wechat_num;
    }

    public void setHelp_wechat_num(String help_wechat_num) {
        this.help_wechat_num = help_wechat_num;
    }

    public String getWechat_num() {
        return wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getWork_am() {
        return work_am;
    }

    public void setWork_am(String work_am) {
        this.work_am = work_am;
    }

    public String getWork_pm() {
        return work_pm;
    }

    public void setWork_pm(String work_pm) {
        this.work_pm = work_pm;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
