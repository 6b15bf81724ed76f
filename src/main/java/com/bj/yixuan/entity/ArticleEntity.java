/*
 * BaseEntity subclass that adds three distinct integer type codes, 1 to 3, for picture, video and
 * audio.
 */
package com.bj.yixuan.entity;

public class ArticleEntity extends BaseEntity {
    /**
     * 圖片類型
     */
    public static final int TYPE_PIC = 1;
    /**
     * 視頻類型
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * 音頻類型
     */
    public static final int TYPE_AUDIO = 3;

}
