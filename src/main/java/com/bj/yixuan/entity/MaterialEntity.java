/*
 * BaseEntity subclass adding four distinct type codes: text 1, audio 2, picture 3 and video 4.
 */
package com.bj.yixuan.entity;

public class MaterialEntity extends BaseEntity {
    public final static int  TYPE_TEXT = 1;
    public final static int TYPE_AUDIO = 2;
    public static final int TYPE_PICTURE = 3;
    public final static int TYPE_VIDEO= 4;
}
