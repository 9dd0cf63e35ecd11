/*
 * Finds the scene domain service through MicroServiceManager when built and keeps its list use
 * case. Recommendations load through that use case, while turning one down goes straight to the
 * home SDK. Both answers arrive asynchronously, so every callback checks mDestroyed before
 * touching the view. onDestroy sets that flag and then releases the use case.
 */
package com.tuya.smart.scene.main.presenter;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene page's recommendations: loads them for a home and turns one down.
 */
public class SceneListPresenter extends BasePresenter {
    private final ISceneListView mView;
    private final ISceneListUseCase mUseCase;
    /**
     * Set only in onDestroy. It stops late network answers from calling a view whose page has
     * ended.
     */
    private boolean mDestroyed;

    public SceneListPresenter(Activity activity, ISceneListView view) {
        super(activity);
        mView = view;
        // Looked up once when the presenter is built, so a later change to the registered service
        // does not reach this presenter.
        AbsSceneDomainService domain = MicroServiceManager.getInstance().findServiceByInterface(AbsSceneDomainService.class.getName());
        mUseCase = domain.getSceneListUseCase();
    }

    public void getHomeRecommendData(long homeId) {
        mUseCase.getRecommendSceneListData(homeId, new ITuyaSceneListDataCallback() {
            // This callback and the collection callback below are left empty. Only recommendations
            // and errors reach the view.
            @Override
            public void onSceneListSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
            }

            @Override
            public void onSceneRecommendSuccess(List<SmartSceneBean> manual, List<SmartSceneBean> smart) {
                if (mDestroyed) return;
                // Manual scenes come first, then smart ones. For example, 2 manual and 3 smart
                // give 5 items, with the manual ones at indexes 0 and 1.
                List<SmartSceneBean> all = new ArrayList<>(manual);
                all.addAll(smart);
                mView.updateRecommendData(all);
            }

            @Override
            public void onSceneCollectionSuccess(List<SmartSceneBean> collections) {
            }

            @Override
            public void onError(String errorCode, String error) {
                if (!mDestroyed) mView.showToast(error);
            }
        });
    }

    public void unlikeRecommendScene(long homeId, String sceneId) {
        // sceneId must parse as a decimal long. Otherwise NumberFormatException is thrown here,
        // before any request is sent.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(homeId, Long.parseLong(sceneId), null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (!mDestroyed) mView.showToast(error);
            }

            @Override
            public void onSuccess() {
                // Passes back the original string id so the view can find and drop the same item
                // it showed.
                if (!mDestroyed) mView.updateRecommend(sceneId);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the use case is released, so callbacks that arrive during or
        // after the release are ignored.
        mDestroyed = true;
        mUseCase.onDestroy();
    }
}
