package com.bj.yixuan.bean;

/**
 * 收货地址实体类
 */

public class AddressBean {
}
