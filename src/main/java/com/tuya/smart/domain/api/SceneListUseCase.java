/*
 * Loads a home's own scenes and recommended scenes through the home SDK's scene manager. Each
 * answer is split into manual scenes and automations, the two halves replace the fields the
 * getLocal* methods return, and the halves are then passed to the caller's callback. The destroyed
 * flag, set by onDestroy, makes late SDK answers drop silently. Collections, scene limits,
 * appearances and further recommendations are answered at once or not at all, with no SDK request.
 */
package com.tuya.smart.domain.api;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.tuyamall.api.TuyaMallService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A home's scenes and recommendations from the home SDK. Loaded own scenes are shared through
 * SceneDataModelManager. Without a mall there are no collections. No answer reaches a caller after onDestroy.
 */
class SceneListUseCase implements ISceneListUseCase {
    /**
     * Each load replaces these fields rather than changing the lists in place, so a list a getter
     * returned earlier keeps its old contents.
     */
    private List<SmartSceneBean> manual = new ArrayList<>();
    private List<SmartSceneBean> smart = new ArrayList<>();
    private List<SmartSceneBean> recommendManual = new ArrayList<>();
    private List<SmartSceneBean> recommendSmart = new ArrayList<>();
    /**
     * Only ever set, never cleared: once destroyed, this instance passes nothing more to
     * callbacks.
     */
    private boolean destroyed;

    @Override
    public List<SmartSceneBean> getLocalManualSceneBeans() {
        return manual;
    }

    @Override
    public List<SmartSceneBean> getLocalSmartSceneBeans() {
        return smart;
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendManualSceneBeans() {
        return recommendManual;
    }

    @Override
    public List<SmartSceneBean> getLocalRecommendSmartSceneBeans() {
        return recommendSmart;
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionManualSceneBeans() {
        // Immutable, so adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<SmartSceneBean> getLocalCollectionSmartSceneBeans() {
        return Collections.emptyList();
    }

    /** Own scenes: [manual, smart]. */
    private static List<List<SmartSceneBean>> split(List<SceneBean> scenes) {
        List<SmartSceneBean> m = new ArrayList<>();
        List<SmartSceneBean> s = new ArrayList<>();
        // Each SceneBean becomes one SmartSceneBean, kept in input order. For example, [manual A,
        // automation B, manual C] gives [[A, C], [B]]. Index 0 is the manual half and index 1 the
        // smart half, which both callers read by position.
        for (SceneBean scene : scenes) {
            SmartSceneBean bean = SmartSceneBean.from(scene);
            (bean.isManual() ? m : s).add(bean);
        }
        List<List<SmartSceneBean>> both = new ArrayList<>();
        both.add(m);
        both.add(s);
        return both;
    }

    @Override
    public void getSceneListData(long homeId, ITuyaSceneListDataCallback callback) {
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> scenes) {
                // After onDestroy the answer is dropped entirely, so the caches and
                // SceneDataModelManager keep their earlier lists.
                if (destroyed) return;
                // The cache is updated before the callback, so the getLocal* getters already
                // return the new lists when the caller is told.
                updateCache(scenes);
                if (callback != null) callback.onSceneListSuccess(manual, smart);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (!destroyed && callback != null) callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getRecommendSceneListData(long homeId, ITuyaSceneListDataCallback callback) {
        TuyaHomeSdk.getSceneManagerInstance().getRecommendSceneList(homeId, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> scenes) {
                if (destroyed) return;
                // Recommendations go only to the recommend fields and are not passed to
                // SceneDataModelManager, unlike own scenes.
                List<List<SmartSceneBean>> both = split(scenes);
                recommendManual = both.get(0);
                recommendSmart = both.get(1);
                if (callback != null) callback.onSceneRecommendSuccess(recommendManual, recommendSmart);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (!destroyed && callback != null) callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void getCollectSceneListData(long homeId, ITuyaSceneListDataCallback callback) {
        // Answers synchronously, within this call, with an immutable empty list.
        if (!destroyed && callback != null) callback.onSceneCollectionSuccess(Collections.emptyList());
    }

    @Override
    public boolean isSupportMall() {
        TuyaMallService mall = MicroServiceManager.getInstance().findServiceByInterface(TuyaMallService.class.getName());
        // False when no mall service is registered; otherwise the mall service decides.
        return mall != null && mall.isSupportMall();
    }

    /** The cloud's scene limit is fixed (SmartResporityImpl.MAX_SCENES): nothing to load. */
    @Override
    public void loadSceneLimitCount(long homeId) {
    }

    /** The lists draw no cover pictures: nothing to load. */
    @Override
    public void getSceneAppearances() {
    }

    @Override
    public void updateCache(List<SceneBean> scenes) {
        List<List<SmartSceneBean>> both = split(scenes);
        manual = both.get(0);
        smart = both.get(1);
        // Passes the new lists to the shared manager so other pages see the same scenes. A direct
        // call does this even after onDestroy.
        SceneDataModelManager.getInstance().setSceneBeans(manual, smart);
    }

    /** The cloud sends every recommendation at once: there is no more. */
    @Override
    public void getMoreRecommendSceneListData(long homeId, ITuyaSceneResultCallback<Object> callback) {
        // Passes null as the result: success here means there is nothing more to add.
        if (!destroyed) callback.onSuccess(null);
    }

    @Override
    public void onDestroy() {
        // Pending SDK requests are not cancelled; their answers still arrive and are dropped by
        // the destroyed checks.
        destroyed = true;
    }
}
