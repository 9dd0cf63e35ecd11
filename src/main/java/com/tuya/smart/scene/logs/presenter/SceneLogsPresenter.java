/*
 * Drives the scene log screens by calling the log and scene/automation interactors and turning
 * their callbacks into view updates. The constructor taking a SceneLogsView sets up both
 * interactors for the log list, paging, log detail and rule detail. The constructor taking an
 * ExceptionDetailView sets up only the log interactor and no SceneLogsView, so only
 * getExceptionDetail fits it. Log entries become LogStatusBean items, and paging uses the last
 * shown item as its cursor. onDestroy drops the interactors, so no request method may be called
 * after it.
 */
package com.tuya.smart.scene.logs.presenter;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.data.impl.SceneAndAutoRepositoryImpl;
import com.tuya.smart.scene.logs.data.impl.SceneLogsRepositoryImpl;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;
import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.impl.SceneAndAutoInteractorImpl;
import com.tuya.smart.scene.logs.interactor.impl.SceneLogsInteractorImpl;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.presenter.convert.ConvertUtils;
import com.tuya.smart.scene.logs.view.ExceptionDetailView;
import com.tuya.smart.scene.logs.view.SceneLogsView;

import java.util.ArrayList;
import java.util.List;

public class SceneLogsPresenter extends BasePresenter {

    /**
     * Page size, in log entries, used for both refresh and load more.
     */
    private static final int SIZE = 15;
    private SceneLogsInteractor mSceneLogsInteractor;
    private SceneAndAutoInteractor mSceneAndAutoInteractor;
    private SceneLogsView mSceneLogsView;
    private ExceptionDetailView mExceptionDetailView;
    private Context mContext;

    public SceneLogsPresenter(SceneLogsView sceneLogsView, Context context) {
        mSceneLogsView = sceneLogsView;
        mContext = context;
        mSceneLogsInteractor = new SceneLogsInteractorImpl(new SceneLogsRepositoryImpl(context));
        mSceneAndAutoInteractor = new SceneAndAutoInteractorImpl(new SceneAndAutoRepositoryImpl());
    }

    public SceneLogsPresenter(ExceptionDetailView exceptionDetailView, Context context) {
        mContext = context;
        mExceptionDetailView = exceptionDetailView;
        mSceneLogsInteractor = new SceneLogsInteractorImpl(new SceneLogsRepositoryImpl(context));
    }

    public void refreshSceneLogs(long id) {
        mSceneLogsInteractor.refreshSceneLogs(id, SIZE, new SceneLogsInteractor.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> list) {
                // A null or empty result is still reported to the view as a success with an empty
                // list, not as a failure.
                List<LogStatusBean> data = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (SceneLog log : list) {
                        // Every entry is converted with the same first argument 0, as in load
                        // more.
                        data.add(ConvertUtils.sceneLogToLogStatusBean(0, log));
                    }
                }
                mSceneLogsView.refreshDataSuccess(data);
            }

            @Override
            public void onGetSceneLogsFailure() {
                mSceneLogsView.refreshDataFailure();
            }
        });
    }

    public void loadMoreSceneLogs(long id, List<LogStatusBean> dataList) {
        // With no items, or a null last item, there is no cursor. In that case no request is made
        // and neither view callback fires.
        if (dataList != null && dataList.size() > 0) {
            LogStatusBean logStatusBean = dataList.get(dataList.size() - 1);
            if (logStatusBean != null) {
                // The last item's event id and exec time are passed on as the paging cursor, with
                // a page size of 15.
                mSceneLogsInteractor.loadMoreSceneLogs(id, SceneLogsPresenter.SIZE, logStatusBean.getEventId(), logStatusBean.getExecTime(), new SceneLogsInteractor.GetSceneLogsCallback() {
                    @Override
                    public void onGetSceneLogsSuccess(List<SceneLog> list) {
                        List<LogStatusBean> data = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            for (SceneLog log : list) {
                                data.add(ConvertUtils.sceneLogToLogStatusBean(0, log));
                            }
                        }
                        mSceneLogsView.loadMoreData(data);
                    }

                    @Override
                    public void onGetSceneLogsFailure() {
                        mSceneLogsView.loadMoreDataFailure();
                    }
                });
            }
        }
    }

    public void checkSceneAndAutoDetail(String ruleId) {
        // Needs the SceneLogsView constructor, since only that one creates the scene/automation
        // interactor.
        mSceneAndAutoInteractor.checkSceneAndAutoDetail(ruleId, new SceneAndAutoInteractor.GetSceneAndAutoDetailCallback() {
            @Override
            public void onGetDetailSuccess(SmartSceneBean smartSceneBean) {
                mSceneLogsView.getSceneAndAutoDetailSuccess(smartSceneBean);
            }

            @Override
            public void onGetDetailFailure(int code) {
                mSceneLogsView.getSceneAndAutoDetailFailure(code);
            }
        });
    }

    public void getSceneLogDetail(long sceneId, String ruleId) {
        // Passes 1 as the sceneOrAutoType argument and the rule id as the event id, within the log
        // interactor's current time window.
        mSceneLogsInteractor.getSceneLogDetail(sceneId, ruleId, 1, new SceneLogsInteractor.GetSceneLogDetailCallback() {
            @Override
            public void onGetSceneLogDetailSuccess(List<SceneLogDetail> list) {
                mSceneLogsView.onGetSceneLogDetailSuccess(list);
            }

            @Override
            public void onGetSceneLogDetailFailure() {
                mSceneLogsView.onGetSceneLogDetailFailure();
            }
        });
    }

    public void getExceptionDetail(String id) {
        mSceneLogsInteractor.getSceneExecExceptionDetail(id, new SceneLogsInteractor.GetExceptionDetailCallback() {
            @Override
            public void onGetDeatilSuccess(List<ExecExceptionDetail> list) {
                // Forwards the list unchanged to the exception view, which only the
                // ExceptionDetailView constructor sets.
                mExceptionDetailView.onGetException(list);
            }

            @Override
            public void onGetDeatilFailure() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the interactors releases them along with the presenter. Any later request call
        // would then hit a null interactor.
        mSceneLogsInteractor = null;
        mSceneAndAutoInteractor = null;
    }
}
