/*
 * Adds two history type codes to BaseEntity: time 1 and content 2.
 */
package com.bj.yixuan.bean;

import com.bj.yixuan.entity.BaseEntity;

public class HistoryEntity extends BaseEntity {

    /**
     * 历史时间/内容
     */
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_TIME = 1;

}
