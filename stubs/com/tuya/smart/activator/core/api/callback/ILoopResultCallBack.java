// Stand-in for the vendor activator core's callback of a pairing-state query.
package com.tuya.smart.activator.core.api.callback;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public interface ILoopResultCallBack {
    void onSuccessResult(List<DeviceBean> successDeviceList, List<TyDeviceActiveLimitBean> limitDeviceList);

    void onFailure(String errorCode, String errorMsg);
}
