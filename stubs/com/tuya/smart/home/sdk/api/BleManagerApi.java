// Stand-in for the vendor home SDK's Bluetooth API (what TuyaHomeSdk.getBleManager() answers): the phone's
// links to bound devices that have Bluetooth, in the stand-in cloud.
package com.tuya.smart.home.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.ble.builder.BleConnectBuilder;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;

import java.util.List;

public class BleManagerApi {
    private static final long CONNECT_MS = 1000;  // a link takes about a second to come up
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void connectBleDevice(List<BleConnectBuilder> builders) {
        for (BleConnectBuilder b : builders) MAIN.postDelayed(() -> ActivatorCloud.get().setLink(b.getDevId(), true), CONNECT_MS);
    }

    public void disconnectBleDevice(List<BleConnectBuilder> builders) {
        for (BleConnectBuilder b : builders) ActivatorCloud.get().setLink(b.getDevId(), false);
    }

    /** 1 when the device can use 5 GHz Wi-Fi; none of the simulated devices can. */
    public int getConfigDeviceFlag(String uuid) {
        return 0;
    }
}
