/*
 * Holds an id, a name and a source string, each exposed only through a getter.
 */
package com.bj.yixuan.bean.mine;

public class QuestionBean {
    private int id;
    private String name;
    private String source;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }
}
