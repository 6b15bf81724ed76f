/*
 * Holds version and content strings and an int named force, all read through getters only.
 */
package com.bj.yixuan.bean.mine;

public class VersionBean {
    private String version;
    private String content;
    private int force;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getForce() {
        return force;
    }
}
