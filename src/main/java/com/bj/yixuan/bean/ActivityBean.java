/*
 * Holds a list of PlayActivityBean items, readable through a single getter with no setter.
 */
package com.bj.yixuan.bean;

import com.bj.yixuan.bean.mine.PlayActivityBean;

import java.util.List;

public class ActivityBean {
    private List<PlayActivityBean> list;

    public List<PlayActivityBean> getList() {
        return list;
    }
}
