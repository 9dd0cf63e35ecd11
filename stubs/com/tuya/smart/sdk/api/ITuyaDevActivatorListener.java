// Stand-in for the vendor SDK's listener of "lightning" pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevActivatorListener {
    void onActiveSuccess(DeviceBean deviceBean);

    /** Code "1007": errorMsg is a JSON array of the devices that are bound already. */
    void onError(String errorCode, String errorMsg);
}
