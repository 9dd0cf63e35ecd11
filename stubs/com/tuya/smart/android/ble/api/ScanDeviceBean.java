// Stand-in for the vendor BLE SDK's bean of a device found by a Bluetooth scan.
package com.tuya.smart.android.ble.api;

/**
 * Plain holder; unset strings stay null and unset ints 0.
 */
public class ScanDeviceBean {
    private String uuid, address, productId, mac;
    private int deviceType, flag;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** Bit 2: a shared device. */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
