// Stand-in for the vendor Bluetooth-scan module's kinds of device found: how each one pairs.
package com.tuya.smart.activator.bluescan.api;

public enum TyDeviceBlueActiveTypeEnum {
    SINGLE_BLE, BLE_WIFI, ZIGBEE_SUB
}
