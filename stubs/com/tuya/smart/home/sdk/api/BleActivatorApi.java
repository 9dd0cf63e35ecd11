// Stand-in for the vendor home SDK's Bluetooth-only activator, in the stand-in cloud (see MultiModeActivatorApi).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.sdk.api.IBleActivatorListener;
import com.tuya.smart.sdk.bean.BleActivatorBean;

public class BleActivatorApi {
    public void startActivator(BleActivatorBean b, IBleActivatorListener l) {
        MultiModeActivatorApi.pair(b.getUuid(), b.getTimeout() * 1000, () -> ActivatorCloud.get().pairOverBle(
                b.getUuid(), b.getHomeId(), null, null, null), l::onSuccess, l::onFailure);
    }

    public void stopActivator(String uuid) {
        MultiModeActivatorApi.cancel(uuid);
    }
}
