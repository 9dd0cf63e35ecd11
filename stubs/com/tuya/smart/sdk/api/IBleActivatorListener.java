// Stand-in for the vendor SDK's listener of Bluetooth-only pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface IBleActivatorListener {
    void onSuccess(DeviceBean deviceBean);

    /** handle: a ConfigErrorBean when the refusal is about a known device, else null. */
    void onFailure(int code, String msg, Object handle);
}
