/*
 * BaseEntity subclass adding seven distinct integer type codes numbered 1 through 7, from banner
 * first to tips last, with no other behaviour.
 */
package com.bj.yixuan.entity;

public class HomeEntity extends BaseEntity {
    /**
     * banner类型
     */
    public static final int TYPE_BANNER=1;
    public static final int TYPE_CATALOGS=2;
    public static final int TYPE_TITLE=3;
    public static final int TYPE_HOT=4;
    public static final int TYPE_HEALTH=5;
    public static final int TYPE_CLASS =6;
    public static final int TYPE_TIPS=7;
}
