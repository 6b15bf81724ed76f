package com.bj.yixuan.bean.mine;

public class HelpTeachBean {
}
