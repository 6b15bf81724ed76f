/*
 * Holds a single upload_token string behind a getter, with no setter.
 */
package com.bj.yixuan.bean;

public class ConfigBean {
    private String upload_token;

    public String getUpload_token() {
        return upload_token;
    }
}
