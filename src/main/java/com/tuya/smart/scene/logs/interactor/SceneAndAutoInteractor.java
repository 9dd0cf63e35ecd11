package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

/**
 * The scene (or automation) a log belongs to.
 */
public interface SceneAndAutoInteractor {
    /** Failure codes: see SceneAndAutoRepositoryImpl. */
    void checkSceneAndAutoDetail(String ruleId, GetSceneAndAutoDetailCallback callback);

    interface GetSceneAndAutoDetailCallback {
        void onGetDetailSuccess(SmartSceneBean smartSceneBean);

        void onGetDetailFailure(int code);
    }
}
