package com.tuya.smart.domain.api.callback;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

/**
 * Told when a home's scenes changed elsewhere, or the current home shifted.
 */
public interface ISceneListenerCallback {
    void onSmartUpdateListener();

    void onCollectionsUpdateListener();

    void onDevSceneListUpdate(List<SceneBean> devList);

    void onFamilyShift(long homeId, String homeName);
}
