// Stand-in for the vendor home SDK's generic cloud request (what TuyaHomeSdk.getRequestInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.Map;

public class RequestApi {
    private final StandInCloud c = StandInCloud.get();

    /** The cloud serves the voice-scene save (its answer is the scene's id) and refuses other API names. */
    @SuppressWarnings("unchecked")
    public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> clazz,
                                       ITuyaDataCallback<T> cb) {
        c.answer(() -> (T) c.request(apiName, version, postData), cb::onSuccess, cb::onError);
    }
}
