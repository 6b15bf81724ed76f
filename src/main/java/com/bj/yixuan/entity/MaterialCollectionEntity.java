/*
 * BaseEntity subclass adding four distinct type codes, 1 to 4, whose values match those in
 * MaterialEntity.
 */
package com.bj.yixuan.entity;

public class MaterialCollectionEntity extends BaseEntity {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_PICTURE = 3;
    public static final int TYPE_VIDEO= 4;
}
