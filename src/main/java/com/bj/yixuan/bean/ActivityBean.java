package com.bj.yixuan.bean;

public class ActivityBean {
}
