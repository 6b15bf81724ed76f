/*
 * Plain holder for three values: a user id, a video id and a token expiry time. Each has a getter
 * and a setter that store and return the value unchanged, and ExpireTime is 0 until it is set.
 */
package com.bj.yixuan.bean;

/**
 * 阿里云播放id
 */

public class ALiYunBean {
    /**
     * 用户id
     */
    private String UserId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * 视频id
     */
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    /**
     * 返回token的过期时间
     */
    private int ExpireTime;

    public int getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(int expireTime) {
        ExpireTime = expireTime;
    }
}
