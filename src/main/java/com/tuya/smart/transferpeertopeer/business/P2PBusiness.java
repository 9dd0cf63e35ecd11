package com.tuya.smart.transferpeertopeer.business;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.p2p.standin.StandInP2P;

/**
 * Asks the cloud for a P2P session config of a device. The request runs off the main thread; the
 * answer, {"p2pConfig": {...}}, arrives on the main thread.
 */
public class P2PBusiness {

    public static final String API_P2P_SESSION_INIT = "p2p.session.init";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void requestP2PSessionInit(final String devId, final Business.ResultListener<JSONObject> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String config = StandInP2P.get().requestSession(devId);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config == null) {
                            listener.onFailure(new BusinessResponse(false, "DEVICE_NOT_FOUND",
                                    "no P2P device " + devId), null, API_P2P_SESSION_INIT);
                            return;
                        }
                        JSONObject answer = new JSONObject();
                        answer.put("p2pConfig", JSON.parseObject(config));
                        listener.onSuccess(new BusinessResponse(true, null, null), answer, API_P2P_SESSION_INIT);
                    }
                });
            }
        }, "p2p-session-init").start();
    }
}
