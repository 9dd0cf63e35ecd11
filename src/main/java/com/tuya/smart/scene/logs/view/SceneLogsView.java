/*
 * Each operation has a success and a failure callback: refresh, load more, scene detail lookup and
 * log detail.
 */
package com.tuya.smart.scene.logs.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;

import java.util.List;

/**
 * The scene-log page.
 */
public interface SceneLogsView {
    void refreshDataSuccess(List<LogStatusBean> data);

    void refreshDataFailure();

    /**
     * Gives only the new page of rows, which the page appends after what it already shows.
     */
    void loadMoreData(List<LogStatusBean> data);

    void loadMoreDataFailure();

    void getSceneAndAutoDetailSuccess(SmartSceneBean bean);

    /**
     * code is 1 when the scene no longer exists and 0 for any other error, as
     * SceneAndAutoRepositoryImpl sets it.
     */
    void getSceneAndAutoDetailFailure(int code);

    void onGetSceneLogDetailSuccess(List<SceneLogDetail> list);

    void onGetSceneLogDetailFailure();
}
