// Stand-in for the vendor home SDK's scene-list API (what TuyaHomeSdk.getSceneManagerInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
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

    /** A manual scene: conditions and matchType are not used. */
    public void createScene(long homeId, String name, boolean stickyOnTop, String background,
                            List<SceneCondition> conditions, List<SceneTask> tasks, int matchType,
                            ITuyaResultCallback<SceneBean> cb) {
        c.answer(() -> c.createScene(homeId, name, stickyOnTop, background, tasks), cb::onSuccess, cb::onError);
    }

    public void getSceneDetail(long homeId, String sceneId, ITuyaResultCallback<SceneBean> cb) {
        c.answer(() -> c.sceneDetail(homeId, sceneId), cb::onSuccess, cb::onError);
    }
}
