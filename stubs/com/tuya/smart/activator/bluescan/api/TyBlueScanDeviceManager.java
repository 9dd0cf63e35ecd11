// Stand-in for the vendor Bluetooth-scan module: finds the simulated devices in range that advertise over
// Bluetooth and are not bound (the stand-in cloud's data file); each is reported once, at the scan's start.
package com.tuya.smart.activator.bluescan.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

public class TyBlueScanDeviceManager {
    private static final TyBlueScanDeviceManager INSTANCE = new TyBlueScanDeviceManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TyBlueScanDeviceManager getInstance() {
        return INSTANCE;
    }

    public void startAllTypeScan(long timeoutMs, OnScanCallback callback) {
        stopBlueScan(callback);
        for (StandInCloud.Device t : StandInCloud.get().unbound()) {
            if (t.uuid == null) continue;
            TyDeviceBlueActiveTypeEnum type = StandInCloud.ZIGBEE.equals(t.kind) ? TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB
                    : ActivatorCloud.BLE.equals(t.kind) ? TyDeviceBlueActiveTypeEnum.SINGLE_BLE : TyDeviceBlueActiveTypeEnum.BLE_WIFI;
            TyDiscoverDeviceData found = new TyDiscoverDeviceData(t.uuid, t.name, t.productId, type);
            main.postAtTime(() -> callback.deviceFound(found), callback, SystemClock.uptimeMillis());
        }
    }

    public void stopBlueScan(OnScanCallback callback) {
        main.removeCallbacksAndMessages(callback);
    }
}
