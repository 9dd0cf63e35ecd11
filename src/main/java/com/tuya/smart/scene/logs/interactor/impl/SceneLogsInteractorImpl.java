/*
 * Serves scene execution logs by passing requests to a SceneLogsRepository and relaying its
 * results to the caller's callbacks, skipping the relay when that callback is null. A seven-day
 * time window kept in endTime and startTime links the calls. refreshSceneLogs always resets the
 * window so it ends now. loadMoreSceneLogs and getSceneLogDetail reuse the window from the last
 * refresh and only build one if none exists yet. Calling refresh first therefore keeps later pages
 * and details on the same time range.
 */
package com.tuya.smart.scene.logs.interactor.impl;

import com.tuya.smart.scene.logs.interactor.SceneLogsInteractor;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLog;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.interactor.repository.SceneLogsRepository;

import java.util.ArrayList;
import java.util.List;

public class SceneLogsInteractorImpl implements SceneLogsInteractor {

    private SceneLogsRepository mSceneLogsRepository;
    /**
     * Length of the log window in days. Multiplied out below as 7 * 24 * 60 * 60 * 1000 =
     * 604,800,000 ms, which still fits in int arithmetic before it is widened to long.
     */
    private static final int LOGS_TIME = 7;
    /**
     * Window bounds in epoch milliseconds. A value of 0 means no window has been built yet.
     */
    private long endTime = 0;
    private long startTime = 0;

    public SceneLogsInteractorImpl(SceneLogsRepository sceneLogsRepository) {
        mSceneLogsRepository = sceneLogsRepository;
    }

    @Override
    public void refreshSceneLogs(long id, int size, final GetSceneLogsCallback getSceneLogsCallback) {
        endTime = System.currentTimeMillis();
        // Each refresh moves the window so it ends at the current time. For example, now =
        // 1,000,000,000,000 gives startTime = 999,395,200,000.
        startTime = endTime - (LOGS_TIME * 24 * 60 * 60 * 1000);
        // An empty event id and a zero exec time take the place of the cursor that
        // loadMoreSceneLogs passes from the last loaded entry.
        mSceneLogsRepository.getSceneLogs(id, startTime, endTime, size, "", 0, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> list) {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsSuccess(list);
                }
            }

            @Override
            public void onGetSceneLogsFailure() {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }
            }
        });
    }

    @Override
    public void loadMoreSceneLogs(long id, int size, String eventId, long execTime, final GetSceneLogsCallback getSceneLogsCallback) {
        // Keeps the window from the last refresh so paging stays on the same range. A new window
        // is built only when no refresh has run yet.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        if (startTime == 0) {
            startTime = endTime - (LOGS_TIME * 24 * 60 * 60 * 1000);
        }

        // The caller's event id and exec time go to the repository unchanged, together with the
        // shared window and page size.
        mSceneLogsRepository.getSceneLogs(id, startTime, endTime, size, eventId, execTime, new SceneLogsRepository.GetSceneLogsCallback() {
            @Override
            public void onGetSceneLogsSuccess(List<SceneLog> list) {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsSuccess(list);
                }
            }

            @Override
            public void onGetSceneLogsFailure() {
                if (getSceneLogsCallback != null) {
                    getSceneLogsCallback.onGetSceneLogsFailure();
                }
            }
        });
    }

    @Override
    public void getSceneLogDetail(long id, String eventId, int sceneOrAutoType, final GetSceneLogDetailCallback getSceneLogDetailCallback) {
        // Uses the same lazy window setup as loadMoreSceneLogs, so details are looked up within
        // the range of the listed logs.
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        if (startTime == 0) {
            startTime = endTime - (LOGS_TIME * 24 * 60 * 60 * 1000);
        }

        mSceneLogsRepository.getSceneLogDetail(id, eventId, startTime, endTime, sceneOrAutoType, new SceneLogsRepository.GetSceneLogDetailsCallback() {
            @Override
            public void onGetDetailSuccess(List<SceneLogDetail> list) {
                if (getSceneLogDetailCallback != null){
                    // Copies the entries into a new list so the caller receives an empty list
                    // rather than null when the repository reports none.
                    List<SceneLogDetail> sceneLogDetailList = new ArrayList<>();
                    if (list != null){
                        sceneLogDetailList.addAll(list);
                    }
                    getSceneLogDetailCallback.onGetSceneLogDetailSuccess(sceneLogDetailList);
                }
            }

            @Override
            public void onGetDetailFailure() {
                if (getSceneLogDetailCallback != null) {
                    getSceneLogDetailCallback.onGetSceneLogDetailFailure();
                }
            }
        });
    }

    @Override
    public void getSceneExecExceptionDetail(String id, final GetExceptionDetailCallback getExceptionDetailCallback) {
        mSceneLogsRepository.getSceneExceptionDetailList(id, new SceneLogsRepository.GetSceneExceptionDetailCallback() {
            @Override
            public void onGetDetailSuccess(List<ExecExceptionDetail> list) {
                if (getExceptionDetailCallback != null) {
                    getExceptionDetailCallback.onGetDeatilSuccess(list);
                }
            }

            @Override
            public void onGetDetailFailure() {

            }
        });
    }
}
