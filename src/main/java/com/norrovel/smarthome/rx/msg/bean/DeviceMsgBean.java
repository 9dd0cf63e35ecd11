package com.norrovel.smarthome.rx.msg.bean;

/**
 * Device event. Actions: 1 device added, 2 device(s) removed, 3 reload, 4 device renamed (devId,
 * name), 5 and 6 online state changed.
 */
public class DeviceMsgBean {
    private int action;
    private String devId;
    private String name;

    public DeviceMsgBean() {
    }

    public DeviceMsgBean(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
