/*
 * Plain holder for one menu entry: its label and whether the entry is marked as chosen, both read
 * and written only through the accessors.
 */
package com.norrovel.smarthome.android.demo.base.bean;

/**
 * One entry of the scene card's options menu.
 */
public class IndexSceneOptBean {

    private String name;
    private boolean sel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
