package com.norrovel.smarthome.bean;

/**
 * A row of the device-type list: a section title, a device type, or the end of a section.
 * ManualAddDeviceFragment builds the rows but shows none of them, so nothing is kept.
 */
public class AddDeviceBean {

    public void setName(String name) {
    }

    public void setSubTitle(String subTitle) {
    }

    /**
     * Drawable resource of the device type.
     */
    public void setRes(int res) {
    }

    public void setTitle(boolean title) {
    }

    public void setEnd(boolean end) {
    }
}
