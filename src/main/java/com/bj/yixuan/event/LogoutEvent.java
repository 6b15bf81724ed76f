package com.bj.yixuan.event;

/**
 * 登出
 */
public class LogoutEvent {

}
