// Stand-in for the vendor activator UI kit's bean of a device on the search / pairing pages: what a scan
// found (uuid, type, address, product, flags) and what its pairing gave (device, token, or the limit).
package com.tuya.smart.activator.ui.kit.bean;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Mutable holder with no checks: every field starts null, zero or false until set, and each getter
 * returns what the matching setter last stored.
 */
public class DeviceScanConfigBean {
    private String uuid, address, productId, deviceConfigId, deviceConfigName, deviceConfigIcon, token;
    private int realDeviceType, flag, deviceType;
    private boolean supportPlugPlay;
    private DeviceBean deviceBean;
    private TyDeviceActiveLimitBean errorRespBean;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getRealDeviceType() {
        return realDeviceType;
    }

    public void setRealDeviceType(int realDeviceType) {
        this.realDeviceType = realDeviceType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /** Can pair over Bluetooth alone and get Wi-Fi later. */
    public boolean isSupportPlugPlay() {
        return supportPlugPlay;
    }

    public void setSupportPlugPlay(boolean supportPlugPlay) {
        this.supportPlugPlay = supportPlugPlay;
    }

    /** 1: paired directly; 8: a sub-device (through a gateway). */
    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceConfigId() {
        return deviceConfigId;
    }

    public void setDeviceConfigId(String deviceConfigId) {
        this.deviceConfigId = deviceConfigId;
    }

    public String getDeviceConfigName() {
        return deviceConfigName;
    }

    public void setDeviceConfigName(String deviceConfigName) {
        this.deviceConfigName = deviceConfigName;
    }

    public String getDeviceConfigIcon() {
        return deviceConfigIcon;
    }

    public void setDeviceConfigIcon(String deviceConfigIcon) {
        this.deviceConfigIcon = deviceConfigIcon;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public TyDeviceActiveLimitBean getErrorRespBean() {
        return errorRespBean;
    }

    public void setErrorRespBean(TyDeviceActiveLimitBean errorRespBean) {
        this.errorRespBean = errorRespBean;
    }

    @Override
    public String toString() {
        return "DeviceScanConfigBean{deviceType=" + deviceType + ", name=" + deviceConfigName + ", token=" + token
                + ", deviceBean=" + deviceBean + ", errorRespBean=" + errorRespBean + "}";
    }
}
