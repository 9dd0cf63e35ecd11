package com.tuya.smart.domain.api.api;

import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * A home's scenes, recommendations and mall collections; the getLocal* lists are the last ones loaded.
 */
public interface ISceneListUseCase {
    List<SmartSceneBean> getLocalManualSceneBeans();

    List<SmartSceneBean> getLocalSmartSceneBeans();

    List<SmartSceneBean> getLocalRecommendManualSceneBeans();

    List<SmartSceneBean> getLocalRecommendSmartSceneBeans();

    List<SmartSceneBean> getLocalCollectionManualSceneBeans();

    List<SmartSceneBean> getLocalCollectionSmartSceneBeans();

    /** callback may be null (the scenes are still loaded and shared). */
    void getSceneListData(long homeId, ITuyaSceneListDataCallback callback);

    void getRecommendSceneListData(long homeId, ITuyaSceneListDataCallback callback);

    void getCollectSceneListData(long homeId, ITuyaSceneListDataCallback callback);

    boolean isSupportMall();

    void loadSceneLimitCount(long homeId);

    void getSceneAppearances();

    void updateCache(List<SceneBean> scenes);

    void getMoreRecommendSceneListData(long homeId, ITuyaSceneResultCallback<Object> callback);

    void onDestroy();
}
