/*
 * Empty BaseEntity subclass that adds no fields or methods of its own.
 */
package com.bj.yixuan.entity;

public class RegisterEntity extends BaseEntity {
}
