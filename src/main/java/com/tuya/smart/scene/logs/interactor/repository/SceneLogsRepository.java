/*
 * The data source under the scene-log interactor. Its callbacks mirror the interactor's but use
 * different method names, so code between the two layers must translate each call.
 */
package com.tuya.smart.scene.logs.interactor.repository;

import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;

import java.util.List;

/**
 * Where the scene logs come from.
 */
public interface SceneLogsRepository {
    /**
     * Unlike the interactor's refresh and load-more methods, this one takes explicit startTime and
     * endTime bounds; the window has to be worked out between the two layers. lastId and
     * lastRecordTime mark the last execution already shown.
     */
    void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime,
                      GetSceneLogsCallback callback);

    /**
     * type stands in for the interactor's sceneOrAutoType argument. Here the same time window is
     * also needed.
     */
    void getSceneLogDetail(long homeId, String eventId, long startTime, long endTime, int type,
                           GetSceneLogDetailsCallback callback);

    /** The data points of an action whose execution's detail was fetched before. */
    void getSceneExceptionDetailList(String actionId, GetSceneExceptionDetailCallback callback);

    interface GetSceneLogsCallback {
        void onGetSceneLogsSuccess(List<SceneLog> list);

        void onGetSceneLogsFailure();
    }

    /**
     * Its success method is onGetDetailSuccess, where the interactor's matching callback uses
     * onGetSceneLogDetailSuccess.
     */
    interface GetSceneLogDetailsCallback {
        void onGetDetailSuccess(List<SceneLogDetail> list);

        void onGetDetailFailure();
    }

    interface GetSceneExceptionDetailCallback {
        void onGetDetailSuccess(List<ExecExceptionDetail> list);

        void onGetDetailFailure();
    }
}
