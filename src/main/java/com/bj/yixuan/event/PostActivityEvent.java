/*
 * Empty class with no fields or methods; its type alone identifies it.
 */
package com.bj.yixuan.event;

public class PostActivityEvent {
}
