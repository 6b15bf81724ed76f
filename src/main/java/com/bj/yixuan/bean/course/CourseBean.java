/*
 * A course holds an id, a title and a list of SubBean entries, each with its own id and title.
 */
package com.bj.yixuan.bean.course;

import java.util.List;

public class CourseBean {
    private int id;
    private String title;
    private List<SubBean> sub;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    /**
     * Static nested, so entries can exist apart from any CourseBean; like the outer class, it has
     * getters only.
     */
    public static class SubBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
