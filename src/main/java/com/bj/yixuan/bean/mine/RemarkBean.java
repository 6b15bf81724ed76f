/*
 * Groups three strings, image, audio and video; any that was never set reads back as null.
 */
package com.bj.yixuan.bean.mine;

public class RemarkBean {
    private String image;
    private String audio;
    private String video;

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideo() {
        return video;
    }
}
