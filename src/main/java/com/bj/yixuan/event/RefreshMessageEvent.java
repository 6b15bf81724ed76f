package com.bj.yixuan.event;

/**
 * 刷新消息
 */
public class RefreshMessageEvent {
}
