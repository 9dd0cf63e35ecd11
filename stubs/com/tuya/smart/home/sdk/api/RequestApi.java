// Stand-in for the vendor home SDK's generic cloud request (what TuyaHomeSdk.getRequestInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.Map;

public class RequestApi {
    private final StandInCloud c = StandInCloud.get();

    /** The cloud stores the request; the answer is Boolean.TRUE. */
    @SuppressWarnings("unchecked")
    public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> clazz,
                                       ITuyaDataCallback<T> cb) {
        c.answer(() -> (T) c.request(apiName, version, postData), cb::onSuccess, cb::onError);
    }
}
