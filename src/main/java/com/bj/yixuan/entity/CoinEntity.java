/*
 * BaseEntity subclass that adds a single integer type code, TYPE_TIME, equal to 1.
 */
package com.bj.yixuan.entity;

public class CoinEntity extends BaseEntity {
    public static final int TYPE_TIME = 1;
}
