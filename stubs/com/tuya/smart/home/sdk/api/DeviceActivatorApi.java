// Stand-in for the vendor home SDK's device pairing API (what TuyaHomeSdk.getActivator() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.api.IMultiModeActivator;

public class DeviceActivatorApi {
    public IMultiModeActivator newMultiModeActivator() {
        return new MultiModeActivatorApi();
    }

    public BleActivatorApi newBleActivator() {
        return new BleActivatorApi();
    }
}
