package com.tuya.smart.domain.api.callback;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * The parts of a home's scene lists as they arrive, each split into manual scenes and automations.
 */
public interface ITuyaSceneListDataCallback {
    void onSceneListSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart);

    void onSceneRecommendSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart);

    void onSceneCollectionSuccess(List<SmartSceneBean> collections);

    void onError(String errorCode, String error);
}
