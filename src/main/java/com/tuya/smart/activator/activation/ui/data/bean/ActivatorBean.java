/*
 * Pairs a device bean, fixed at construction, with an outcome that stays null until
 * setActivatorState is called. toString prints the device's id and name, or null for both when no
 * device bean was given.
 */
package com.tuya.smart.activator.activation.ui.data.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * One device of a batch activation, and how its activation ended (null until it has).
 */
public class ActivatorBean {
    private final DeviceBean deviceBean;
    private ActivatorStateEnum activatorState;

    public ActivatorBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public ActivatorStateEnum getActivatorState() {
        return activatorState;
    }

    public void setActivatorState(ActivatorStateEnum activatorState) {
        this.activatorState = activatorState;
    }

    @Override
    public String toString() {
        // Checks the device bean for null, so a bean built with null still prints.
        return "ActivatorBean{devId=" + (deviceBean == null ? null : deviceBean.getDevId())
                + ", name=" + (deviceBean == null ? null : deviceBean.getName()) + ", state=" + activatorState + "}";
    }
}
