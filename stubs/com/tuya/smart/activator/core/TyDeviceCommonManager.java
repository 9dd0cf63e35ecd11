// Stand-in for the vendor activator core's common helper: a pairing token for a home.
package com.tuya.smart.activator.core;

import com.tuya.smart.activator.core.api.callback.IDataCallBack;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

public class TyDeviceCommonManager {
    private static final TyDeviceCommonManager INSTANCE = new TyDeviceCommonManager();

    public static TyDeviceCommonManager getInstance() {
        return INSTANCE;
    }

    public void getDeviceActiveTokenViaHomeId(long homeId, IDataCallBack<String> cb) {
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                cb.onSuccess(token);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                cb.onError(errorCode, errorMsg);
            }
        });
    }
}
