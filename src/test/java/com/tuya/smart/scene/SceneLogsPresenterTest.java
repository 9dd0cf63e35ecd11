/*
 * Tests the log pages and log details of SceneLogsPresenter. setUp makes a home with a curtain and
 * one unpinned scene, then builds the presenter with a view that adds each page's size to pages,
 * its entries to logs and any details to details, and fails the test on any failure callback. Each
 * test runs the scene some number of times, asks for logs and calls idle() before checking, since
 * results arrive asynchronously.
 */
package com.tuya.smart.scene;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.logs.interactor.bean.ExecExceptionDetail;
import com.tuya.smart.scene.logs.interactor.bean.SceneLogDetail;
import com.tuya.smart.scene.logs.presenter.SceneLogsPresenter;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.scene.logs.view.SceneLogsView;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.tuya.smart.VendorScenesExample.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SceneLogsPresenterTest {
    /**
     * Every log entry received, from refresh and load-more in order; loadMoreSceneLogs is given
     * this list as what is already shown.
     */
    private final List<LogStatusBean> logs = new ArrayList<>();
    /**
     * The size of each page delivered, the refresh page first.
     */
    private final List<Integer> pages = new ArrayList<>();
    private final List<SceneLogDetail> details = new ArrayList<>();
    private Activity activity;
    private SceneLogsPresenter presenter;
    private long home;
    /**
     * The scene the logs are about; the SMS test also changes its actions.
     */
    private SceneBean scene;

    @Before
    public void setUp() {
        registerHostServices();
        signUp("13500000001");
        home = newHome("Home");
        DeviceBean curtain = pairWifiDevice(home);
        scene = newScene(home, "Open", false, curtain, "1", "open");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        presenter = new SceneLogsPresenter(new SceneLogsView() {
            @Override
            public void refreshDataSuccess(List<LogStatusBean> data) {
                pages.add(data.size());
                logs.addAll(data);
            }

            @Override
            public void refreshDataFailure() {
                fail();
            }

            @Override
            public void loadMoreData(List<LogStatusBean> data) {
                pages.add(data.size());
                logs.addAll(data);
            }

            @Override
            public void loadMoreDataFailure() {
                fail();
            }

            @Override
            public void getSceneAndAutoDetailSuccess(SmartSceneBean bean) {
            }

            @Override
            public void getSceneAndAutoDetailFailure(int code) {
            }

            @Override
            public void onGetSceneLogDetailSuccess(List<SceneLogDetail> list) {
                details.addAll(list);
            }

            @Override
            public void onGetSceneLogDetailFailure() {
                fail();
            }
        }, activity);
    }

    private void run(int times) {
        // Each execution is expected to add one log entry, and idle() waits for all of them.
        for (int i = 0; i < times; i++) TuyaHomeSdk.newSceneInstance(scene.getId()).executeScene(PRINT_RESULT);
        idle();
    }

    @Test
    public void pagesTheLogsAndShowsOnesActions() {
        // 17 runs give a first page of 15 and a second of 2, as the pages assertion checks.
        run(17);
        presenter.refreshSceneLogs(home);
        idle();
        // Passing the entries already received lets the presenter ask for the ones after them.
        presenter.loadMoreSceneLogs(home, logs);
        idle();
        assertEquals("pages of 15", "[15, 2]", pages.toString());
        // The newest entry's event id fetches its details: the scene's single action, with exec
        // status 1.
        presenter.getSceneLogDetail(home, logs.get(0).getEventId());
        idle();
        assertEquals(1, details.size());
        assertEquals(1, details.get(0).getExecStatus());
        List<List<ExecExceptionDetail>> points = new ArrayList<>();
        // A new presenter still finds the data points of the detail fetched above, so that detail
        // outlives the presenter that fetched it.
        new SceneLogsPresenter((List<ExecExceptionDetail> list) -> points.add(list), activity)
                .getExceptionDetail(details.get(0).getActionId());
        assertEquals("the detail's data points, kept from the detail fetch", "[[功能点1: 执行成功]]", points.toString());
    }

    @Test
    public void anSmsWithoutItsPackageIsLoggedAsFailed() {
        SceneTask sms = new SceneTask();
        // An action run by smsSend, added while the user has bought no SMS package.
        sms.setActionExecutor("smsSend");
        List<SceneTask> actions = new ArrayList<>(scene.getActions());
        actions.add(sms);
        scene.setActions(actions);
        // The changed scene must be saved before it is run; any error fails the test.
        TuyaHomeSdk.newSceneInstance(scene.getId()).modifyScene(scene, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                fail(errorMessage);
            }
        });
        run(1);
        presenter.refreshSceneLogs(home);
        idle();
        presenter.getSceneLogDetail(home, logs.get(0).getEventId());
        idle();
        // Of the two actions only the device action ran, so the log reads partly done, two actions
        // with one executed, and the second detail carries PACKAGE_NOT_BOUGHT.
        assertEquals("Open: partly done (共2个动作，已执行1个)", logs.get(0).toString());
        assertEquals("PACKAGE_NOT_BOUGHT", details.get(1).getErrorCode());
        // An empty list of shown entries makes loadMoreSceneLogs ask for nothing, so no page is
        // added after the refresh.
        presenter.loadMoreSceneLogs(home, new ArrayList<>());
        idle();
        assertEquals("nothing asked after an empty list", 1, pages.size());
    }
}
