// Stand-in for the vendor activator core's own error codes (the values are the stand-in's).
package com.tuya.smart.activator.core.api.constant;

public enum TyDeviceActiveErrorCode {
    INVALID_PARAMETER("3001"),
    GET_TOKEN_FAILURE("3002"),
    WIFI_PASSWORD_ERROR("3003"),
    SUB_DEV_OVER_LIMIT("3004"),
    TIMEOUT("3005");

    private final String errorCode;

    TyDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
