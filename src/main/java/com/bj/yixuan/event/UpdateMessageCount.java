package com.bj.yixuan.event;

/**
 * 更新消息数量
 */
public class UpdateMessageCount {
}
