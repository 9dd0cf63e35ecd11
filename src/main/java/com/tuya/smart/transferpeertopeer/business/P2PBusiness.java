package com.tuya.smart.transferpeertopeer.business;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

/**
 * Asks the cloud for a P2P session config of a device; the answer, {"p2pConfig": {...}}, arrives on the
 * main thread.
 */
public class P2PBusiness extends Business {

    public static final String API_P2P_SESSION_INIT = "p2p.session.init";

    public void requestP2PSessionInit(final String devId, final Business.ResultListener<JSONObject> listener) {
        ApiParams params = new ApiParams(API_P2P_SESSION_INIT, "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, JSONObject.class, listener);
    }
}
