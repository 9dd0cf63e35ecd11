// Stand-in for the vendor BLE SDK's connection request: which bound device to reach (the scan time is not used).
package com.tuya.smart.android.ble.builder;

public class BleConnectBuilder {
    private String devId;

    public BleConnectBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    /** Milliseconds. */
    public BleConnectBuilder setScanTimeout(int scanTimeout) {
        return this;
    }
}
