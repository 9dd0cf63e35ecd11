// Stand-in for the vendor activator core's pairing listener.
package com.tuya.smart.activator.core.api.listener;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITyDeviceActiveListener {
    void onFind(String devId);

    void onBind(String devId);

    void onActiveSuccess(DeviceBean deviceBean);

    void onActiveError(TyDeviceActiveErrorBean errorBean);

    /** The device could not be bound for this user (e.g. it is bound already). */
    void onActiveLimited(TyDeviceActiveLimitBean limitBean);
}
