package com.norrovel.smarthome.bean;

/**
 * A row of the device-type list: a section title, a device type, or the end of a section.
 */
public class AddDeviceBean {

    private String name;
    private String subTitle;
    private int res;
    private boolean title;
    private boolean end;

    public void setName(String name) {
        this.name = name;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Drawable resource of the device type.
     */
    public void setRes(int res) {
        this.res = res;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
