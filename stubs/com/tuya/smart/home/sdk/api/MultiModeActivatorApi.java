// Stand-in for the vendor home SDK's multi-mode activator: pairs a device found over Bluetooth (with Wi-Fi,
// Bluetooth only, or into a Zigbee gateway) and sets up Wi-Fi later, in the stand-in cloud. A device that is
// not in range is reported when the timeout has run out; one that is bound comes with a ConfigErrorBean.
package com.tuya.smart.home.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.ble.api.ConfigErrorBean;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IMultiModeActivator;
import com.tuya.smart.sdk.api.IMultiModeActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class MultiModeActivatorApi implements IMultiModeActivator {
    /** Failure codes: the network type is not supported (for the batch activation), then the stand-in's own. */
    static final int NETWORK_NOT_SUPPORTED = 207018, REFUSED = 2000, TIMEOUT = 2001, ALREADY_BOUND = 2002, NO_LINK = 2003;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Runnable> TIMEOUTS = new HashMap<>();  // uuid -> its pending timeout

    interface Failure {
        void on(int code, String msg, Object handle);
    }

    /** Bluetooth then Wi-Fi (ssid), or into the gateway named by devId. Timeout in ms. */
    @Override
    public void startActivator(MultiModeActivatorBean b, IMultiModeActivatorListener l) {
        pair(b.getUuid(), b.getTimeout(), () -> ActivatorCloud.get().pairOverBle(b.getUuid(), b.getHomeId(),
                b.getToken(), b.getSsid(), b.getDevId()), l::onSuccess, l::onFailure);
    }

    /** Bluetooth only ("plug and play"): Wi-Fi can be set up later with startWifiEnable. */
    @Override
    public void startBleActivator(MultiModeActivatorBean b, IMultiModeActivatorListener l) {
        pair(b.getUuid(), b.getTimeout(), () -> ActivatorCloud.get().pairOverBle(b.getUuid(), b.getHomeId(),
                b.getToken(), null, null), l::onSuccess, l::onFailure);
    }

    /** Sets up Wi-Fi on the bound device devId over its Bluetooth link. */
    @Override
    public void startWifiEnable(MultiModeActivatorBean b, IMultiModeActivatorListener l) {
        StandInCloud.get().answer(() -> ActivatorCloud.get().enableWifi(b.getDevId(), b.getSsid()), l::onSuccess,
                (code, msg) -> l.onFailure(intCode(code), msg, null));
    }

    @Override
    public void stopActivator(String uuid) {
        cancel(uuid);
    }

    static void cancel(String uuid) {
        Runnable r = TIMEOUTS.remove(uuid);
        if (r != null) MAIN.removeCallbacks(r);
    }

    static void pair(String uuid, long timeoutMs, StandInCloud.Job<DeviceBean> job, Consumer<DeviceBean> ok, Failure fail) {
        cancel(uuid);
        StandInCloud.get().answer(job, ok, (code, msg) -> {
            if (ActivatorCloud.NOT_FOUND.equals(code)) {
                Runnable r = () -> {
                    TIMEOUTS.remove(uuid);
                    fail.on(TIMEOUT, timeoutMs + "毫秒内未发现设备" + uuid, null);
                };
                TIMEOUTS.put(uuid, r);
                MAIN.postDelayed(r, timeoutMs);
                return;
            }
            StandInCloud.Device t = ActivatorCloud.get().inRange(uuid);
            fail.on(intCode(code), msg, ActivatorCloud.ALREADY_BOUND.equals(code) && t != null
                    ? new ConfigErrorBean(code, msg, t.iconUrl, t.id, t.name) : null);
        });
    }

    static int intCode(String code) {
        switch (code) {
            case ActivatorCloud.NETWORK_NOT_SUPPORTED:
                return NETWORK_NOT_SUPPORTED;
            case ActivatorCloud.ALREADY_BOUND:
                return ALREADY_BOUND;
            case ActivatorCloud.NO_LINK:
                return NO_LINK;
            default:
                return REFUSED;
        }
    }
}
