// Stand-in for the vendor Bluetooth-scan module's callback: one call per device found.
package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

public interface OnScanCallback {
    void deviceFound(TyDiscoverDeviceData data);
}
