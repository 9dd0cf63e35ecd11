/*
 * Sends a voice-command payload to the cloud through the Tuya home SDK's request instance and logs
 * the outcome. addCommand parses a JSON string into a map and posts it under the saveOrUpdate
 * scene API name with version 1.0. Success and error are reported only through LogUtils.
 */
package com.norrovel.smarthome.activity.device.ctrl;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.norrovel.smarthome.utils.LogUtils;

import java.util.HashMap;

/**
 * 语音场景
 */
public class VoiceCrelPresenter {

    private Activity activity;

    public VoiceCrelPresenter(Activity activity){
        this.activity=activity;
    }

    private void addVioce(String homeId, String devId, String functionCode, String name, String icon, String extra){

    }

    /**
     * 新增语音指令
     */
    public void addCommand(String data){
        String api = "/v1.0/aiaurora/scene/saveOrUpdate";
        String version = "1.0";
        // data must be a JSON object. For example, {"name":"on"} becomes a one-entry map, which is
        // copied into the HashMap the request takes. Malformed JSON throws here, before any
        // request is made.
        HashMap<String, Object> postData = new HashMap<>(JSON.parseObject(data));
        // The outcome arrives only in these callbacks. addCommand itself returns nothing to the
        // caller.
        TuyaHomeSdk.getRequestInstance().requestWithApiName(api, version, postData, null, new ITuyaDataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                LogUtils.e("添加结果：  "+result.toString());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("添加结果  "+errorCode+",errorMessage: "+errorMessage);
            }
        });
    }

}
