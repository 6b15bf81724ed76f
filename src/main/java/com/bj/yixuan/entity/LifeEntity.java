/*
 * BaseEntity subclass adding three type codes, 1 to 3, for video, text and music.
 */
package com.bj.yixuan.entity;

public class LifeEntity extends BaseEntity {
    public static final int TYPE_VIDEO=1;
    public static final int TYPE_TEXT=2;
    public static final int TYPE_MUSIC=3;
}
