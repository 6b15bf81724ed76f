/*
 * Adds cache item type codes to BaseEntity: picture 1, video 2 and audio 3.
 */
package com.bj.yixuan.bean;

import com.bj.yixuan.entity.BaseEntity;

public class DownloadEntity extends BaseEntity {

    /**
     * 缓存视频/图片/音频
     */
    public static final int TYPE_VIDEO = 2;//视频
    public static final int TYPE_PICTURE = 1;//图片
    public static final int TYPE_MUSIC = 3;//音频

}
