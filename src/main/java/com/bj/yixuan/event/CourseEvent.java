/*
 * Fieldless event; FirstFragment reloads its hot-course section when one is posted.
 */
package com.bj.yixuan.event;

public class CourseEvent {
}
