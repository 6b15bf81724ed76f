/*
 * BaseEntity subclass with four distinct type codes valued 1 to 4, though they are declared in the
 * order 1, 3, 4, 2.
 */
package com.bj.yixuan.entity;

public class ZWXResultEntity extends BaseEntity {
    /**
     * 特型產品
     */
    public static final int TYPE_PRODUCT=1;
    /**
     * 高端制造
     */
    public static final int TYPE_INDUSTRY=3;
    /**
     * 企业推荐
     */
    public static final int TYPE_ENTERPRISE=4;
    /**
     * 推荐产品
     */
    public static final int TYPE_RECOMMEND=2;
}
