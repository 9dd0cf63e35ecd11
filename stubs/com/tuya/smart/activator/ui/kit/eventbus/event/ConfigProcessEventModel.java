// Stand-in for the vendor activator UI kit's event of one pairing's result.
package com.tuya.smart.activator.ui.kit.eventbus.event;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Immutable apart from the scan bean and device bean, which stay null until their setters run;
 * toString leaves out both and the error bean.
 */
public class ConfigProcessEventModel {
    public enum CONFIG_STATUS {
        SUCCESS, FAIL
    }

    private final String devId, uuid, deviceName, code, msg;
    private final CONFIG_STATUS configStatus;
    private final TyDeviceActiveLimitBean errorBean;
    private DeviceScanConfigBean scanConfigBean;
    private DeviceBean deviceBean;

    public ConfigProcessEventModel(String devId, String uuid, String deviceName, CONFIG_STATUS configStatus, String code,
                                   String msg, TyDeviceActiveLimitBean errorBean) {
        this.devId = devId;
        this.uuid = uuid;
        this.deviceName = deviceName;
        this.configStatus = configStatus;
        this.code = code;
        this.msg = msg;
        this.errorBean = errorBean;
    }

    public String getDevId() {
        return devId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public CONFIG_STATUS getConfigStatus() {
        return configStatus;
    }

    public TyDeviceActiveLimitBean getErrorBean() {
        return errorBean;
    }

    public DeviceScanConfigBean getScanConfigBean() {
        return scanConfigBean;
    }

    public void setScanConfigBean(DeviceScanConfigBean scanConfigBean) {
        this.scanConfigBean = scanConfigBean;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    @Override
    public String toString() {
        return "ConfigProcessEventModel{" + configStatus + ", devId=" + devId + ", uuid=" + uuid + ", name=" + deviceName
                + ", code=" + code + ", msg=" + msg + "}";
    }
}
