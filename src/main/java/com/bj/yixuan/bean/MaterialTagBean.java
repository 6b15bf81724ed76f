/*
 * A title with a checked flag; setChecked changes only the flag, and the title has a getter only.
 */
package com.bj.yixuan.bean;

public class MaterialTagBean {
    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
