// Stand-in for the vendor SDK's device handle (what TuyaHomeSdk.newDeviceInstance(devId) answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;

/**
 * Unlike the real SDK, which reaches the device over the network, every call here is answered by
 * the shared in-process StandInCloud, keyed by devId.
 */
public class DeviceApi implements ITuyaDevice {
    private final StandInCloud c = StandInCloud.get();
    private final String devId;
    private IDevListener listener;

    public DeviceApi(String devId) {
        this.devId = devId;
    }

    /** e.g. {"1":true}; the device's listeners get onDpUpdate, then cb.onSuccess(). */
    @Override
    public void publishDps(String dps, IResultCallback cb) {
        c.answer(() -> c.publishDps(devId, dps), r -> cb.onSuccess(), cb::onError);
    }

    @Override
    public void registerDevListener(IDevListener l) {
        unRegisterDevListener();
        listener = l;
        c.addDevListener(devId, l);
    }

    @Override
    public void unRegisterDevListener() {
        if (listener != null) c.removeDevListener(devId, listener);
        listener = null;
    }

    @Override
    public void renameDevice(String name, IResultCallback cb) {
        c.answer(() -> c.renameDevice(devId, name), r -> cb.onSuccess(), cb::onError);
    }

    @Override
    public void renameDp(String dpId, String name, IResultCallback cb) {
        c.answer(() -> c.renameDp(devId, dpId, name), r -> cb.onSuccess(), cb::onError);
    }

    @Override
    public void removeDevice(IResultCallback cb) {
        c.answer(() -> c.removeDevice(devId), r -> cb.onSuccess(), cb::onError);
    }

    @Override
    public void onDestroy() {
        unRegisterDevListener();
    }
}
