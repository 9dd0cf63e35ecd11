package com.tuya.smart.family.base.api.bean;

/**
 * A device a member can use, as the member pages list it.
 */
public class MemberDeviceBean {
    private String devId;
    private String name;
    private String iconUrl;

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
