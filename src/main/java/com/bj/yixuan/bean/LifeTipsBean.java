/*
 * Adds item type codes to BaseEntity: video 1 and picture 2, the reverse of the numbering in
 * DownloadEntity.
 */
package com.bj.yixuan.bean;

import com.bj.yixuan.entity.BaseEntity;

/**
 * 我的-生活小常识
 */

public class LifeTipsBean extends BaseEntity{

    /**
     * 缓存视频/图片
     */
    public static final int TYPE_VIDEO = 1;//视频
    public static final int TYPE_PICTURE = 2;//图片

}
