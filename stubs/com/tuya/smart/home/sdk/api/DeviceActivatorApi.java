// Stand-in for the vendor home SDK's device pairing API (what TuyaHomeSdk.getActivator() answers).
package com.tuya.smart.home.sdk.api;

public class DeviceActivatorApi {
    public MultiModeActivatorApi newMultiModeActivator() {
        return new MultiModeActivatorApi();
    }

    public BleActivatorApi newBleActivator() {
        return new BleActivatorApi();
    }
}
