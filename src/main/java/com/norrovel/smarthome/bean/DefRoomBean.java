package com.norrovel.smarthome.bean;

/**
 * A default room offered when a home is created; selected ones are created with it.
 */
public class DefRoomBean {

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
