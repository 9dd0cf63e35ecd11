// Stand-in for the vendor home SDK's API on one scene (what TuyaHomeSdk.newSceneInstance(id) answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class SceneApi {
    private final StandInCloud c = StandInCloud.get();
    private final String sceneId;

    public SceneApi(String sceneId) {
        this.sceneId = sceneId;
    }

    public void deleteScene(IResultCallback cb) {
        c.answer(() -> c.deleteScene(sceneId), r -> cb.onSuccess(), cb::onError);
    }

    public void modifyScene(SceneBean scene, ITuyaResultCallback<SceneBean> cb) {
        c.answer(() -> c.modifyScene(sceneId, scene), cb::onSuccess, cb::onError);
    }

    /** Publishes each action's data points to its device. */
    public void executeScene(IResultCallback cb) {
        c.answer(() -> c.executeScene(sceneId), r -> cb.onSuccess(), cb::onError);
    }
}
