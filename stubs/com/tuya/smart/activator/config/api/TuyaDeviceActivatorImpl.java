// Stand-in for the vendor pairing-config module's entry: the shell would open a device's panel; this logs it.
package com.tuya.smart.activator.config.api;

import com.tuya.smart.android.common.utils.L;

public class TuyaDeviceActivatorImpl {
    private static final TuyaDeviceActivatorImpl INSTANCE = new TuyaDeviceActivatorImpl();

    public static TuyaDeviceActivatorImpl getInstance() {
        return INSTANCE;
    }

    public void openDevicePanel(String devId) {
        L.d("TuyaDeviceActivatorImpl", "open the panel of " + devId);
    }
}
