/*
 * Fetches one scene by rule id in the current home through the home SDK. A result is turned into a
 * SmartSceneBean, and any error is reduced to one of two int codes before the callback is called.
 */
package com.tuya.smart.scene.logs.data.impl;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;

/**
 * A scene of the current home, from the home SDK.
 */
public class SceneAndAutoRepositoryImpl {
    /** The scene is gone (deleted since it ran). */
    public static final int FAILURE_NOT_EXIST = 1;
    /** Anything else. */
    public static final int FAILURE_OTHER = 0;

    public void getSceneDetail(String ruleId, SceneAndAutoInteractor.GetSceneAndAutoDetailCallback callback) {
        // The home id is read from SceneUtil at call time, not stored, so the lookup follows
        // whichever home is current.
        TuyaHomeSdk.getSceneManagerInstance().getSceneDetail(SceneUtil.getHomeId(), ruleId, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                callback.onGetDetailSuccess(SmartSceneBean.from(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Only the exact code "SCENE_NOT_EXIST" gives 1; any other code, including null,
                // gives 0, because the literal is the receiver of equals.
                callback.onGetDetailFailure("SCENE_NOT_EXIST".equals(errorCode) ? FAILURE_NOT_EXIST : FAILURE_OTHER);
            }
        });
    }
}
