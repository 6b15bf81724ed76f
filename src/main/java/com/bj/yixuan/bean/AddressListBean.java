package com.bj.yixuan.bean;

/**
 * Carries one address entry with an id, an int is_default flag, a contact name and phone, and the
 * province, city, area and street address as separate strings.
 */
public class AddressListBean {
    private int id;
    private int is_default;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String area;
    private String address;

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    /**
     * This is the only setter in the class, so is_default is the one field a caller can change
     * once the object is filled.
     */
    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
