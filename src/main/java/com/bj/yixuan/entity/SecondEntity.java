/*
 * BaseEntity subclass adding five distinct integer type codes, 1 to 5, running from banner first
 * to recommend last.
 */
package com.bj.yixuan.entity;

public class SecondEntity extends BaseEntity {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_ICON = 2;
    public static final int TYPE_ADVERTISING= 3;
    public static final int TYPE_ENTERPRISE = 4;
    public static final int TYPE_RECOMMEND = 5;
}
