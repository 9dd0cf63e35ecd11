// Stand-in for the vendor BLE SDK's pairing refusal detail: the code, and the device it is about.
package com.tuya.smart.android.ble.api;

/**
 * Immutable; values are kept exactly as passed, nulls included.
 */
public class ConfigErrorBean {
    private final String errorCode, errorMsg, iconUrl, devId, name;

    public ConfigErrorBean(String errorCode, String errorMsg, String iconUrl, String devId, String name) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.iconUrl = iconUrl;
        this.devId = devId;
        this.name = name;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDevId() {
        return devId;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ConfigErrorBean{errorCode=" + errorCode + ", devId=" + devId + ", name=" + name + "}";
    }
}
