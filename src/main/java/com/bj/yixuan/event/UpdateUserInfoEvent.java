package com.bj.yixuan.event;

/**
 * 更新个人信息
 */
public class UpdateUserInfoEvent {
}
