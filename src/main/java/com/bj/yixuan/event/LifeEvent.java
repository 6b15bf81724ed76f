/*
 * Fieldless event; FirstFragment reloads its hot and health sections on receiving one.
 */
package com.bj.yixuan.event;

public class LifeEvent {
}
