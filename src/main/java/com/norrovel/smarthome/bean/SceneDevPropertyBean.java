package com.norrovel.smarthome.bean;

/**
 * A choice row of the bottom list dialog.
 */
public class SceneDevPropertyBean {

    private String name;
    private boolean sel;

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }
}
