// Stand-in for the vendor home SDK's scene-list API (what TuyaHomeSdk.getSceneManagerInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.home.sdk.cloud.VendorCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SceneManagerApi {
    private final StandInCloud c = StandInCloud.get();

    public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
        c.answer(() -> c.sceneList(homeId), cb::onSuccess, cb::onError);
    }

    public void getSceneBgs(ITuyaResultCallback<ArrayList<String>> cb) {
        c.answer(c::sceneBackgrounds, cb::onSuccess, cb::onError);
    }

    /** Devices of the home that scenes can command. */
    public void getTaskDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> cb) {
        c.answer(() -> c.taskDevices(homeId), cb::onSuccess, cb::onError);
    }

    /** A manual scene, or with conditions an automation. */
    public void createScene(long homeId, String name, boolean stickyOnTop, String background,
                            List<SceneCondition> conditions, List<SceneTask> tasks, int matchType,
                            ITuyaResultCallback<SceneBean> cb) {
        c.answer(() -> c.createScene(homeId, name, stickyOnTop, background, conditions, matchType, tasks), cb::onSuccess, cb::onError);
    }

    /** Executions of the home's scenes between the times, newest first, after the last one of the page before. */
    public void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime,
                             ITuyaResultCallback<SceneLogResBean> cb) {
        c.answer(() -> VendorCloud.get().sceneLogs(homeId, startTime, endTime, size, lastId, lastRecordTime),
                cb::onSuccess, cb::onError);
    }

    /** The actions of one execution; type 1 scene, 2 automation (the cloud's logs tell them apart themselves). */
    public void getSceneLogDetail(long homeId, String eventId, long startTime, long endTime, int type,
                                  ITuyaResultCallback<ArrayList<SceneLogDetailBean>> cb) {
        c.answer(() -> VendorCloud.get().sceneLogDetail(homeId, eventId, startTime, endTime), cb::onSuccess, cb::onError);
    }

    /** What the cloud recommends for the home (ids are numeric; description, hot count and colour are set). */
    public void getRecommendSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> cb) {
        c.answer(() -> VendorCloud.get().recommendations(homeId), cb::onSuccess, cb::onError);
    }

    public void recommendSceneSave(long homeId, long recommendId, SceneBean scene, IResultCallback cb) {
        c.answer(() -> VendorCloud.get().saveRecommendation(homeId, recommendId, scene), r -> cb.onSuccess(), cb::onError);
    }

    public void recommendSceneRemove(long homeId, long recommendId, String reason, IResultCallback cb) {
        c.answer(() -> VendorCloud.get().removeRecommendation(homeId, recommendId), r -> cb.onSuccess(), cb::onError);
    }

    public void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> cb) {
        c.answer(() -> VendorCloud.get().conditionOperations(devId), cb::onSuccess, cb::onError);
    }

    public void getSceneDetail(long homeId, String sceneId, ITuyaResultCallback<SceneBean> cb) {
        c.answer(() -> c.sceneDetail(homeId, sceneId), cb::onSuccess, cb::onError);
    }
}
