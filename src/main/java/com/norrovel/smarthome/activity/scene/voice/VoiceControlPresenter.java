/*
 * Builds voice-scene payloads with Gson and sends them to a scene service, logging every outcome.
 * addTTSCommand packs the scene data into a map and posts it through the Tuya SDK request API.
 * sumbitData and queryScenesData instead serialize JSON strings and post them asynchronously with
 * OkHttp. Every payload builder reads the user id and the current home id from CacherManager, so
 * both must be cached before any call. Each scene uses one voice phrase as its trigger and one
 * fixed switch-on command for the given device as its action.
 */
package com.norrovel.smarthome.activity.scene.voice;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VoiceControlPresenter {

    private Activity activity;

    public VoiceControlPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加文本场景
     *
     * @param name
     * @param deviceBeans
     * @param deviceId
     */
    public void addTTSCommand(String name, List<DeviceBean> deviceBeans, String deviceId) {
        // An empty device list still passes; only a null list or an empty id stops the request.
        if (deviceBeans == null || TextUtils.isEmpty(deviceId)) {
            return;
        }
        getPostData(deviceId);
        // In this map, rules is a Gson JsonArray, while action is the JSON text returned by
        // getActions.
        HashMap<String, Object> data = getData(deviceId);
        // The outcome is only logged; nothing is reported back to the activity.
        TuyaHomeSdk.getRequestInstance().requestWithApiName("https://openapi-cn.wgine.com/v1.0/aiaurora/scene/saveOrUpdate", "1",
                data, null, new ITuyaDataCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.e("添加结果 成功：  " + result.toString());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtils.e("添加结果 失败：  " + errorCode + ",errorMessage: " + errorMessage);
                    }
                });
    }

    /**
     * 获取行为
     *
     * @param deviceId 设备id
     * @return
     */
    private String getActions(String deviceId) {//dps 需要改为动态获取
        // Produces text shaped like
        // {"actionType":"smart_home","entityId":id,"desc":…,"action":{"dps":[{"dpValue":true,"dpCode":3}]}},
        // which sets code 3 to true on the given device.
        JsonObject result = new JsonObject();//总的
        result.addProperty("actionType", "smart_home");//规定的
        result.addProperty("entityId", deviceId);
        result.addProperty("desc", "开关开启");

        JsonObject dp = new JsonObject();//单独的dp对象,dp对象放在 all dps 内，
        JsonArray alldps = new JsonArray();
        dp.addProperty("dpValue", true);
        dp.addProperty("dpCode", 3);
        alldps.add(dp);

        JsonObject dps = new JsonObject();//里面的dps
        dps.add("dps", alldps);
        // Callers store this whole result as a string value, so it reaches the server as escaped
        // JSON text rather than as a nested object.
        result.add("action", dps);
        return result.toString();

    }

    /**
     * Builds the same scene as getData, but serializes it as one JSON string for the OkHttp body;
     * its rules are nested as an array, while its action is a string.
     */
    private String getPostData(String deviceId) {
        JsonArray rules = new JsonArray();//所有的trigger
        JsonObject trigger = new JsonObject();//单独的trigger
        trigger.addProperty("matchType", 1);
        trigger.addProperty("triggerType", "voice");

        JsonArray allCondition = new JsonArray();//所有的condition
        JsonObject singleCondition = new JsonObject();//单独condition
        singleCondition.addProperty("condition", "回家了");
        allCondition.add(singleCondition);
        // The condition is stored as serialized text, for example {"condition":"回家了"}, not as a
        // nested object.
        trigger.addProperty("ruleTriggerConditions", singleCondition.toString());
        trigger.addProperty("matchType", 1);
        rules.add(trigger);

        JsonObject postData = new JsonObject();
        postData.add("rules", rules);
        // Both the cached user and the current home are dereferenced directly, so each must be set
        // before this runs.
        postData.addProperty("uid", CacherManager.getInstance().getUser().getUid());
        postData.addProperty("name", "test007");
        postData.addProperty("action", getActions(deviceId));
        postData.addProperty("scopeId", CacherManager.getInstance().getCurHome().getHomeId());
        postData.addProperty("sourceDevId", deviceId);
        return postData.toString();
    }

    /**
     * Returns a map with scopeId, sourceDevId, name, uid, rules and action, built with the same
     * trigger structure as getPostData.
     */
    private HashMap<String, Object> getData(String deviceId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        JsonArray rules = new JsonArray();//所有的trigger
        JsonObject trigger = new JsonObject();//单独的trigger
        trigger.addProperty("matchType", 1);
        trigger.addProperty("triggerType", "voice");

        JsonArray allCondition = new JsonArray();//所有的condition
        JsonObject singleCondition = new JsonObject();//单独condition
        singleCondition.addProperty("condition", "回家了");
        allCondition.add(singleCondition);
        trigger.addProperty("ruleTriggerConditions", singleCondition.toString());
        trigger.addProperty("matchType", 1);
        rules.add(trigger);

        params.put("scopeId", CacherManager.getInstance().getCurHome().getHomeId());
        params.put("sourceDevId", deviceId);
        params.put("name", "test001");
        params.put("uid", CacherManager.getInstance().getUser().getUid());
        params.put("rules", rules);
        params.put("action", getActions(deviceId));
        return params;
    }


    /**
     * Posts the getPostData body to the save endpoint with a new OkHttpClient created for each
     * call.
     */
    public void sumbitData(String deviceId) {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String data = getPostData(deviceId);

        Request request = new Request.Builder()
                .url("https://openapi.tuyacn.com/v1.0/aiaurora/scene/saveOrUpdate")
                .post(RequestBody.create(mediaType, data))
                .build();

        OkHttpClient client = new OkHttpClient();

        // enqueue returns at once, and OkHttp runs these callbacks off the main thread, so they
        // must not touch views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.e(response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    LogUtils.d(headers.name(i) + ":" + headers.value(i));
                }
                // string() consumes the response body, so the body can be read only once in this
                // callback.
                LogUtils.e("onResponse: " + response.body().string());
            }
        });
    }


    /**
     * Requests the first page of scenes, with up to 10 per page, as a JSON POST, and only logs the
     * status, headers and body.
     */
    public void queryScenesData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        String data = getQueryParam();//放在分页请求中

        Request request = new Request.Builder()
                .url("https://openapi.tuyacn.com/v1.0/aiaurora/scene/list")
                .post(RequestBody.create(mediaType, data))
                .build();

        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.e(response.protocol() + " " + response.code() + " " + response.message());
                Headers headers = response.headers();
                for (int i = 0; i < headers.size(); i++) {
                    LogUtils.d(headers.name(i) + ":" + headers.value(i));
                }
                LogUtils.e("onResponse: " + response.body().string());
            }
        });
    }

    /**
     * 获取查询场景列表请求参数
     *
     * @return
     */
    private String getQueryParam() {
        // Produces, for example, {"uid":…,"scopeId":…,"pageIndex":1,"pageSize":10}; page numbering
        // here starts at 1.
        JsonObject object = new JsonObject();
        object.addProperty("uid", CacherManager.getInstance().getUser().getUid());
        object.addProperty("scopeId", CacherManager.getInstance().getCurHome().getHomeId());
        object.addProperty("pageIndex", 1);
        object.addProperty("pageSize", 10);
        return object.toString();
    }
}
