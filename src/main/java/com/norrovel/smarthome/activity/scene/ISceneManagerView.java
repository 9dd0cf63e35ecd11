/*
 * Callbacks through which scene queries and runs report back to a screen: success methods carry
 * the loaded data, and failure methods carry an error code and message. Background lists use the
 * app's SceneBean, while details and scene lists use the SDK's SceneBean.
 */
package com.norrovel.smarthome.activity.scene;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.bean.SceneBean;

import java.util.List;

public interface ISceneManagerView {
    void querySceneBgsFailed(String errorCode, String errorMsg);

    void querySceneBgsScucc(List<SceneBean> list);

    void querySceneDetailSucc(com.tuya.smart.home.sdk.bean.scene.SceneBean sceneBean);

    void querySceneListSucc(List<com.tuya.smart.home.sdk.bean.scene.SceneBean> list);

    void querySupportDevFailed(String errorCode, String errorMsg);

    void querySupportDevSucc(List<DeviceBean> list);

    void sceneTaskRunFailed();

    void sceneTaskRunSucc();
}
