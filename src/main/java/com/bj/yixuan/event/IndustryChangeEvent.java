package com.bj.yixuan.event;

/**
 * 修改对应产业的信息
 */
public class IndustryChangeEvent {
}
