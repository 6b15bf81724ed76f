/*
 * A read-only title and content pair; because it is Serializable, it can be put into a Bundle or
 * an Intent extra.
 */
package com.bj.yixuan.bean.mine;

import java.io.Serializable;

public class HelpContentBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
