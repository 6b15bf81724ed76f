/*
 * Pairs a name with an int iconRes, both public fields set by the constructor.
 */
package com.bj.yixuan.bean;

public class HeadViewBean {
    public String name;
    public int iconRes;
    public HeadViewBean(String name,int iconRes){
        this.name=name;
        this.iconRes=iconRes;
    }
}
