/*
 * Empty class with no fields or methods, so its type alone is its content.
 */
package com.bj.yixuan.entity;

public class ChangeThemeEvent {
}
