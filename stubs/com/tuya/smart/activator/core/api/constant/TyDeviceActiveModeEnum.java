// Stand-in for the vendor activator core's pairing modes.
package com.tuya.smart.activator.core.api.constant;

public enum TyDeviceActiveModeEnum {
    SUB, FREE_PASS, GW_ROUTER, EZ_NO_BIND, MULT_BLE, BLE_WIFI, BLE_CAT1, LIGHTNING, SINGLE_BLE, ZIGBEE_SUB, NB
}
