/*
 * A bean filled only through setters. Of its fields, just name and msg are read back, through
 * toString.
 */
package com.tuya.smart.scene.logs.interactor.bean;

/**
 * One data point of an action of a scene execution.
 */
public class ExecExceptionDetail {
    private String id;
    private String name;
    private String msg;
    private int status;
    private String icon;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        // A null name or msg prints as the text "null", as Java string concatenation does.
        return name + ": " + msg;
    }
}
