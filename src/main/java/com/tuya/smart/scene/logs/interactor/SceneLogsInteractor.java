package com.tuya.smart.scene.logs.interactor;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/**
 * The scene logs of a home over the last days: pages of executions, one execution's actions, and the
 * data points of an action.
 */
public interface SceneLogsInteractor {
    void refreshSceneLogs(long id, int size, GetSceneLogsCallback callback);

    /** The page after the execution (eventId, execTime) last shown. */
    void loadMoreSceneLogs(long id, int size, String eventId, long execTime, GetSceneLogsCallback callback);

    void getSceneLogDetail(long id, String eventId, int sceneOrAutoType, GetSceneLogDetailCallback callback);

    void getSceneExecExceptionDetail(String actionId, GetExceptionDetailCallback callback);

    interface GetSceneLogsCallback {
        void onGetSceneLogsSuccess(List<SceneLog> list);

        void onGetSceneLogsFailure();
    }

    interface GetSceneLogDetailCallback {
        void onGetSceneLogDetailSuccess(List<SceneLogDetail> list);

        void onGetSceneLogDetailFailure();
    }

    interface GetExceptionDetailCallback {
        void onGetDeatilSuccess(List<ExecExceptionDetail> list);

        void onGetDeatilFailure();
    }
}
