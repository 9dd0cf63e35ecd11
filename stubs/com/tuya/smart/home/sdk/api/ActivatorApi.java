// Stand-in for the vendor home SDK's pairing API (what TuyaHomeSdk.getActivatorInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.home.sdk.builder.TuyaGwActivatorBuilder;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

public class ActivatorApi {
    private final StandInCloud c = StandInCloud.get();

    public void getActivatorToken(long homeId, ITuyaActivatorGetToken cb) {
        c.answer(() -> c.activatorToken(homeId), cb::onSuccess, cb::onFailure);
    }

    /** Wi-Fi (EZ / AP) pairing of the next simulated Wi-Fi device in range. */
    public ITuyaActivator newActivator(ActivatorBuilder b) {
        return c.activator(StandInCloud.WIFI, b.getToken(), null, b.getSsid(), b.getTimeOut(), b.getListener());
    }

    /** Pairing of the searched gateway (or, without one, the next gateway in range). */
    public ITuyaActivator newGwActivator(TuyaGwActivatorBuilder b) {
        String gwId = b.getHgwBean() == null ? null : b.getHgwBean().getGwId();
        return c.activator(StandInCloud.GATEWAY, b.getToken(), gwId, null, b.getTimeOut(), b.getListener());
    }

    public GwActivatorFactory newTuyaGwActivator() {
        return new GwActivatorFactory();
    }

    public ITuyaLightningActivator newLightningActivator() {
        return new LightningActivator();
    }

    /** Binds the NB-IoT device with this id (printed on its label) into the token's home. */
    public void bindNbDevice(String token, String nbId, Business.ResultListener<DeviceBean> l) {
        c.answer(() -> ActivatorCloud.get().bindFound(token, nbId, ActivatorCloud.NB),
                d -> l.onSuccess(new BusinessResponse(true, null, null), d, "nb.device.bind"),
                (code, msg) -> l.onFailure(new BusinessResponse(false, code, msg), null, "nb.device.bind"));
    }
}
