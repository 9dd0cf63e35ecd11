/*
 * Robolectric tests build a SceneListController on a fresh activity, ask it to load scenes of one
 * type, and check the rows it passes to its listener. Before each load, the shared helpers sign up
 * an account, create a home, pair a device and add scenes or a saved recommendation. The listener
 * fills the fields loaded and shown. JUnit makes a new instance for every test, so both start
 * empty each time.
 */
package com.tuya.smart.list;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.list.ui.view.ISceneListListener;
import com.tuya.smart.list.ui.view.SceneListController;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;
import com.tuya.smart.scene.recommend.presenter.RecommendPresenter;
import com.tuya.smart.scene.recommend.view.IRecommendView;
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
public class SceneListControllerTest {
    /**
     * Holds every list passed to onDataLoaded, and load requires exactly one.
     */
    private final List<List<SmartSceneBeanWrapper>> loaded = new ArrayList<>();
    /**
     * Counts the onDataLoadSuccess calls.
     */
    private int shown;

    @Before
    public void setUp() {
        registerHostServices();
    }

    /**
     * In these tests, sceneType 1 lists manual scenes and 2 lists automations.
     */
    private List<SmartSceneBeanWrapper> load(int sceneType) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SceneListController controller = new SceneListController(activity, new ISceneListListener() {
            @Override
            public void onSceneDataLoadSuccess() {
                shown++;
            }

            @Override
            public void onDataLoaded(List<SmartSceneBeanWrapper> data) {
                loaded.add(data);
            }
        }, sceneType);
        controller.initSceneData();
        // The test waits until the listener has delivered a list, and only then destroys the
        // controller.
        idleUntil(() -> !loaded.isEmpty());
        controller.onDestroy();
        // A second delivery before the check would fail the test here.
        assertEquals(1, loaded.size());
        return loaded.get(0);
    }

    @Test
    public void listsTheHomesManualScenes() throws InterruptedException {
        signUp("13600000001");
        long home = newHome("Home");
        DeviceBean curtain = pairWifiDevice(home);
        newScene(home, "Open", false, curtain, "1", "open");
        newScene(home, "Close", false, curtain, "1", "close");
        List<SmartSceneBeanWrapper> rows = load(1);
        assertEquals(1, shown);
        // Each row prints as a row type, a colon and the scene name, in the order the scenes were
        // created.
        assertEquals("[1:Open, 1:Close]", rows.toString());
        // The second row has index 1, which matches its place in creation order.
        assertEquals(1, rows.get(1).getIndex());
    }

    @Test
    public void aSavedRecommendedAutomationIsListedAmongTheAutomations() throws InterruptedException {
        signUp("13600000003");
        long home = newHome("Home");
        pairWifiDevice(home);
        // The third recommendation offered for this home.
        SmartSceneBean nightly = recommendations(home).get(2);
        // The recommendation and its type travel in the intent extras that the activity starts
        // with.
        Intent intent = new Intent().putExtra("recommand_data", nightly)
                .putExtra("recommand_type", RecommendPresenter.SCENE_TYPE_SMART);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        // validateScene saves the recommendation as a scene, and idle lets the save finish before
        // the list is loaded.
        new RecommendPresenter(activity, printing(IRecommendView.class)).validateScene();
        idle();
        // The saved automation is listed as a single row of type 16.
        assertEquals("[16:每晚关闭全部]", load(2).toString());
        assertEquals(6, ((SceneCondition) scenes(home).get(0).getConditions().get(0)).getEntityType());
    }

    @Test
    public void anEmptyListShowsItsTip() throws InterruptedException {
        signUp("13600000002");
        newHome("Home");
        // With no automations, the list still holds one row: a tip of type 33 rather than a scene.
        List<SmartSceneBeanWrapper> rows = load(2);
        assertEquals(1, rows.size());
        assertEquals(33, rows.get(0).getType());
        assertTrue(rows.get(0).getTitle().startsWith("暂无自动化"));
    }
}
