/*
 * Carries one request error message, which is public, so callers can use it directly or through
 * the accessors.
 */
package com.bj.yixuan.bean;

public class BaseBean {
    /**
     * 是否出错
     */
    public String requestErrorMsg;

    public String getRequestErrorMsg() {
        return requestErrorMsg;
    }

    public void setRequestErrorMsg(String requestErrorMsg) {
        this.requestErrorMsg = requestErrorMsg;
    }

}
