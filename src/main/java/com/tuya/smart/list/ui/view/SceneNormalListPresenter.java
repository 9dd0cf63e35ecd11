/*
 * Loads the scene lists for the current home, either manual scenes or automations depending on
 * isManualScene, and hands them to the view. The constructor looks up the scene domain service,
 * registers mListenerCallback with the listener use case and registers this presenter on the SDK
 * event bus; onDestroy undoes all three. Every list request reports to mDataCallback, which reads
 * the cached lists back from the use case and passes them to DisposeSceneBeanWrapper together with
 * the view. Listener callbacks, bus events and reFreshList repeat these requests with the stored
 * homeId.
 */
package com.tuya.smart.list.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.domain.api.AbsSceneDomainService;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;
import com.tuya.smart.domain.api.callback.ISceneListenerCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneListDataCallback;
import com.tuya.smart.domain.api.callback.ITuyaSceneResultCallback;
import com.tuya.smart.google.comment.api.TuyaGoogleCommentManager;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.list.ui.data.DisposeSceneBeanWrapper;
import com.tuya.smart.list.ui.listener.ISceneListView;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.SceneRecommendRefreshEvent;
import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.event.UIUpdateEvent;
import com.tuyasmart.stencil.event.type.UIUpdateEventModel;

import java.util.List;

/**
 * 场景列表
 * 普通自动化 和 普通联动场景的presenter
 */
public class SceneNormalListPresenter extends BasePresenter implements UIUpdateEvent, SceneRecommendRefreshEvent {
    public static final String TAG = SceneNormalListPresenter.class.getSimpleName();
    /**
     * 是否可以刷新数据
     */
    public boolean start = true;
    private Context mContext;
    /**
     * Starts as SceneUtil.getHomeId() and is then replaced by getSceneData and onFamilyShift;
     * every later refresh reads it, so it decides which home is queried.
     */
    private long homeId;
    private ISceneListView mView;
    /**
     * Shared by every list request. The list arguments it receives are ignored: each handler reads
     * the use case's local cache instead, choosing the manual or smart variant by isManualScene.
     */
    ITuyaSceneListDataCallback mDataCallback = new ITuyaSceneListDataCallback() {

        @Override
        public void onSceneListSuccess(List<SmartSceneBean> sceneResultBeans,
                                       List<SmartSceneBean> scenePageBeans) {
            mDisposeSceneBeanWrapper.doSceneTaskFuture(
                    isManualScene ? mSceneListUseCase.getLocalManualSceneBeans()
                            : mSceneListUseCase.getLocalSmartSceneBeans()
                    , mView, isManualScene);
            mView.loadFinish();

            // 更新场景列表后发送广播
            EventSender.sendUpdateSceneList(null);
        }

        @Override
        public void onSceneRecommendSuccess(List<SmartSceneBean> scenRecommendList, List<SmartSceneBean> scenePageBeans) {
            // Recommendation results are dropped when recommendations are off, even though
            // onCollectionsUpdateListener still requests them.
            if (isNeedRecommend) {
                mDisposeSceneBeanWrapper.doRecommendTaskFuture(isManualScene ? mSceneListUseCase.getLocalRecommendManualSceneBeans()
                        : mSceneListUseCase.getLocalRecommendSmartSceneBeans(), mView, isManualScene);
            }
        }

        @Override
        public void onSceneCollectionSuccess(List<SmartSceneBean> sceneCollectionList) {
            mDisposeSceneBeanWrapper.doCollectionsTaskFuture(isManualScene ?
                    mSceneListUseCase.getLocalCollectionManualSceneBeans() : mSceneListUseCase.getLocalCollectionSmartSceneBeans(), mView, isManualScene);
        }

        @Override
        public void onError(String errorCode, String error) {
            // Any failed request only ends the loading state; no list is passed on.
            mView.loadFinish();
        }
    };
    private ISceneListUseCase mSceneListUseCase;
    private ISceneListListenerUseCase mISceneListListenerUseCase;
    private boolean isNeedRecommend;
    private boolean isManualScene;
    private DisposeSceneBeanWrapper mDisposeSceneBeanWrapper;

    public void setStart(boolean start) {
        this.start = start;
    }

    /**
     * The listener use case is initialised before the observer is registered, and the event bus
     * registration comes last; onDestroy releases the same objects.
     */
    public SceneNormalListPresenter(Context context, ISceneListView view, boolean needRecomend, boolean isManual) {
        super(context);
        mContext = context;
        mView = view;
        isNeedRecommend = needRecomend;
        isManualScene = isManual;
        AbsSceneDomainService mSceneDomainService = (AbsSceneDomainService) MicroContext.getServiceManager()
                .findServiceByInterface(AbsSceneDomainService.class.getName());
        mSceneListUseCase = mSceneDomainService.getSceneListUseCase();
        mISceneListListenerUseCase = mSceneDomainService.getSceneLisListenerUseCase();
        mISceneListListenerUseCase.initSceneUseCaseListener();
        // mListenerCallback is declared further down, but field initialisers run before the
        // constructor body, so it is already set here.
        mISceneListListenerUseCase.registerSceneListenerObserver(mListenerCallback);
        mDisposeSceneBeanWrapper = new DisposeSceneBeanWrapper(mContext);
        homeId = SceneUtil.getHomeId();
        TuyaSmartSdk.getEventBus().register(this);
    }

    /**
     * Shows loading first, then waits for the current home id before issuing any request, so the
     * stored homeId is updated before the data calls use it.
     */
    public void getSceneData() {
        mView.loadStart();
        SceneUtil.getCurrentHomeId(new OnCurrentFamilyGetter() {
            @Override
            public void onCurrentFamilyInfoGet(long homeId, String ownName) {
                SceneNormalListPresenter.this.homeId = homeId;
                mSceneListUseCase.getSceneListData(SceneNormalListPresenter.this.homeId, mDataCallback);
                if (isNeedRecommend) {
                    // Collections load only when the mall is supported; the limit count and
                    // appearances are requested with no callback here.
                    mSceneListUseCase.getRecommendSceneListData(SceneNormalListPresenter.this.homeId, mDataCallback);
                }
                if (mSceneListUseCase.isSupportMall()) {
                    mSceneListUseCase.getCollectSceneListData(SceneNormalListPresenter.this.homeId, mDataCallback);
                }
                mSceneListUseCase.loadSceneLimitCount(SceneNormalListPresenter.this.homeId);
                mSceneListUseCase.getSceneAppearances();
            }
        });
    }

    /**
     * Receives update notifications from the listener use case while registered, that is between
     * construction and onDestroy.
     */
    private ISceneListenerCallback mListenerCallback = new ISceneListenerCallback() {
        @Override
        public void onSmartUpdateListener() {
            // With start false, scene-list refreshes from this listener are skipped; the other
            // notifications below do not check it.
            if (start) {
                mSceneListUseCase.getSceneListData(homeId, mDataCallback);
            }
        }

        @Override
        public void onCollectionsUpdateListener() {
            /**
             * 延迟300ms刷新收藏和推荐列表
             */
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both lists are requested regardless of isNeedRecommend or isSupportMall;
                    // unwanted recommendations are then filtered out in onSceneRecommendSuccess.
                    mSceneListUseCase.getCollectSceneListData(homeId, mDataCallback);
                    mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
                }
            }, 300);
        }

        @Override
        public void onDevSceneListUpdate(List<SceneBean> devList) {
            // Device scene changes update the cache only; no reload is started here.
            mSceneListUseCase.updateCache(devList);
        }

        @Override
        public void onFamilyShift(long newHomeId, String homeName) {
            // The new home id is stored before reFreshList so every request targets the new home.
            homeId = newHomeId;
            reFreshList();
        }
    };

    /**
     * Like getSceneData but uses the stored homeId immediately, shows no loading state and skips
     * appearances.
     */
    public void reFreshList() {
        mSceneListUseCase.getSceneListData(homeId, mDataCallback);
        mSceneListUseCase.loadSceneLimitCount(homeId);
        if (isNeedRecommend) {
            mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
        }
        if (mSceneListUseCase.isSupportMall()) {
            mSceneListUseCase.getCollectSceneListData(homeId, mDataCallback);
        }
    }

    /**
     * Uses its own callback rather than mDataCallback, so success and failure do not load a list
     * through that path.
     */
    public void getMoreRecommand() {
        mSceneListUseCase.getMoreRecommendSceneListData(homeId, new ITuyaSceneResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                mView.loadFinish();
                mView.setFirstRecommand(true);
            }

            // On failure the view gets loadFinish and may ask for more recommendations again.
            @Override
            public void onError(String code, String error) {
                mView.loadFinish();
                mView.setFirstRecommand(true);
            }
        });
    }

    /**
     * Removes the observer before destroying the listener use case, then releases the list use
     * case, the wrapper and the bus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mISceneListListenerUseCase.unRegisterSceneListenerObserver(mListenerCallback);
        mISceneListListenerUseCase.onDestroy();
        mSceneListUseCase.onDestroy();
        mDisposeSceneBeanWrapper.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    /**
     * Counts the list responses a full load produces: the scene list always, plus recommendations
     * if enabled, plus collections if the mall is supported. With recommendations on and mall off,
     * the XOR is true and the result is 2; both on gives 3, both off gives 1.
     */
    public int isSatisfyTheLastLoadCount() {
        int sceneNum = 1;
        if (isNeedRecommend && mSceneListUseCase.isSupportMall()) {
            sceneNum = 3;
        } else if (isNeedRecommend ^ mSceneListUseCase.isSupportMall()) {
            sceneNum = 2;
        }
        return sceneNum;
    }

    @Override
    public void onEventMainThread(UIUpdateEventModel uiUpdateEventModel) {
        // Only type 909 is handled: loading ends, then the scene list is requested again.
        if (uiUpdateEventModel.getTpye() == 909) {
            mView.loadFinish();
            mSceneListUseCase.getSceneListData(homeId, mDataCallback);
        }
    }

    @Override
    public void onEvent(SceneRecommendRefreshModel recommendRefreshModel) {
        // Refresh events are ignored entirely when recommendations are off.
        if (isNeedRecommend) {
            mSceneListUseCase.getRecommendSceneListData(homeId, mDataCallback);
            SceneRecommendRefreshModel.RefreshType type = recommendRefreshModel.getRefreshType();
            // Only CREATE also opens the comment guide, one second after the refresh request.
            if (type == SceneRecommendRefreshModel.RefreshType.CREATE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoGoogleComment();
                    }
                }, 1000);
            }
        }
    }

    private void gotoGoogleComment() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        TuyaGoogleCommentManager.getInstance().launchGoogleCommentGuide(mContext, bundle);
    }
}
