package com.bj.yixuan.event;

/**
 * Asks MainActivity to open the life tab at the article category whose id is the tag.
 */
public class GoArticleEvent {
    private String tag;

    public GoArticleEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
