/*
 * Carries the data of one account: id, token, phone, store_house and store_address, username and
 * headimg, a three-part region, the base_ personal fields and two coin counts. Every field has a
 * getter and none has a setter or constructor, so an instance cannot be altered through its own
 * methods once it is filled.
 */
package com.bj.yixuan.bean;

public class LoginBean {
    private int id;
    private String token;
    private String phone;
    private String store_house;
    private String store_address;
    private String username;
    private String headimg;
    private String region_province;
    private String region_city;
    private String region_area;
    /**
     * The base_ fields, including age, height and weight, are held as strings, so a caller must
     * parse them before doing any arithmetic.
     */
    private String base_age;
    private String base_sex;
    private String base_height;
    private String base_weight;
    private String base_birthday;
    /**
     * coin_total and coin_number are independent ints; the class enforces no relation between
     * them.
     */
    private int coin_total;
    private int coin_number;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getStore_house() {
        return store_house;
    }

    public String getStore_address() {
        return store_address;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRegion_province() {
        return region_province;
    }

    public String getRegion_city() {
        return region_city;
    }

    public String getRegion_area() {
        return region_area;
    }

    public String getBase_age() {
        return base_age;
    }

    public String getBase_sex() {
        return base_sex;
    }

    public String getBase_height() {
        return base_height;
    }

    public String getBase_weight() {
        return base_weight;
    }

    public String getBase_birthday() {
        return base_birthday;
    }

    public int getCoin_total() {
        return coin_total;
    }

    public int getCoin_number() {
        return coin_number;
    }
}
