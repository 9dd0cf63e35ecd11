// Stand-in for the vendor activator core's bean of a failed pairing.
package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;

public class TyDeviceActiveErrorBean {
    private String errCode, errMsg, uuid;
    private TyDeviceActiveModeEnum mode;
    private boolean wifiPasswordError;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMode(TyDeviceActiveModeEnum mode) {
        this.mode = mode;
    }

    /** The device refused the Wi-Fi password. */
    public boolean isWifiPasswordError() {
        return wifiPasswordError;
    }

    public void setWifiPasswordError(boolean wifiPasswordError) {
        this.wifiPasswordError = wifiPasswordError;
    }

    @Override
    public String toString() {
        return "TyDeviceActiveErrorBean{errCode=" + errCode + ", errMsg=" + errMsg + ", uuid=" + uuid + ", mode=" + mode
                + (wifiPasswordError ? ", wifiPasswordError" : "") + "}";
    }
}
