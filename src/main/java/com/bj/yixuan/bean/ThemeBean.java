/*
 * Describes a theme by an id, a name, a colour string, a nested set of icon strings and three time
 * strings for start, stop and creation. The outer class and the static nested IconsBean are plain
 * getter and setter pairs with no validation. getIcons returns the object held in the field
 * itself, so changes made through it show up in the theme. Nothing here parses the colour or the
 * times, so any format checks fall to the code that uses them.
 */
package com.bj.yixuan.bean;

public class ThemeBean {

    private int id;
    private String name;
    /**
     * Kept as an unparsed string; any conversion to a colour value happens where it is used.
     */
    private String color;
    private IconsBean icons;
    /**
     * start_at, stop_at and create_at are plain strings, so comparing them as times needs parsing
     * by the caller, and nothing checks that start comes before stop.
     */
    private String start_at;
    private String stop_at;
    private String create_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns null when no icons were set, because the field has no default.
     */
    public IconsBean getIcons() {
        return icons;
    }

    public void setIcons(IconsBean icons) {
        this.icons = icons;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getStop_at() {
        return stop_at;
    }

    public void setStop_at(String stop_at) {
        this.stop_at = stop_at;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    /**
     * Being static, an IconsBean can be created without a ThemeBean. It holds five numbered slots
     * (one, two, thr, fur, fiv), and each slot has a _1 and a _2 string.
     */
    public static class IconsBean {

        private String icon_one_1;
        private String icon_one_2;
        private String icon_two_1;
        private String icon_two_2;
        private String icon_thr_1;
        private String icon_thr_2;
        private String icon_fur_1;
        private String icon_fur_2;
        private String icon_fiv_1;
        private String icon_fiv_2;

        public String getIcon_one_1() {
            return icon_one_1;
        }

        public void setIcon_one_1(String icon_one_1) {
            this.icon_one_1 = icon_one_1;
        }

        public String getIcon_one_2() {
            return icon_one_2;
        }

        public void setIcon_one_2(String icon_one_2) {
            this.icon_one_2 = icon_one_2;
        }

        public String getIcon_two_1() {
            return icon_two_1;
        }

        public void setIcon_two_1(String icon_two_1) {
            this.icon_two_1 = icon_two_1;
        }

        public String getIcon_two_2() {
            return icon_two_2;
        }

        public void setIcon_two_2(String icon_two_2) {
            this.icon_two_2 = icon_two_2;
        }

        public String getIcon_thr_1() {
            return icon_thr_1;
        }

        public void setIcon_thr_1(String icon_thr_1) {
            this.icon_thr_1 = icon_thr_1;
        }

        public String getIcon_thr_2() {
            return icon_thr_2;
        }

        public void setIcon_thr_2(String icon_thr_2) {
            this.icon_thr_2 = icon_thr_2;
        }

        public String getIcon_fur_1() {
            return icon_fur_1;
        }

        public void setIcon_fur_1(String icon_fur_1) {
            this.icon_fur_1 = icon_fur_1;
        }

        public String getIcon_fur_2() {
            return icon_fur_2;
        }

        public void setIcon_fur_2(String icon_fur_2) {
            this.icon_fur_2 = icon_fur_2;
        }

        public String getIcon_fiv_1() {
            return icon_fiv_1;
        }

        public void setIcon_fiv_1(String icon_fiv_1) {
            this.icon_fiv_1 = icon_fiv_1;
        }

        public String getIcon_fiv_2() {
            return icon_fiv_2;
        }

        public void setIcon_fiv_2(String icon_fiv_2) {
            this.icon_fiv_2 = icon_fiv_2;
        }

    }
}
