/*
 * BaseEntity subclass adding two distinct type codes, TYPE_TIME 1 and TYPE_CONTENT 2.
 */
package com.bj.yixuan.entity;

public class MyCoinEntify extends BaseEntity {

    public  static  final  int  TYPE_TIME=1;
    public  static  final  int TYPE_CONTENT=2;
}
