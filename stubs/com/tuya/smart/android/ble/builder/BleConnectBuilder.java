// Stand-in for the vendor BLE SDK's connection request: which bound device to reach, and how long to scan.
package com.tuya.smart.android.ble.builder;

public class BleConnectBuilder {
    private String devId;
    private int scanTimeout;

    public BleConnectBuilder setDevId(String devId) {
        this.devId = devId;
        return this;
    }

    public String getDevId() {
        return devId;
    }

    /** Milliseconds. */
    public BleConnectBuilder setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }
}
