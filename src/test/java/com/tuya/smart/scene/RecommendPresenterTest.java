/*
 * Tests RecommendPresenter on the page of a recommended scene. setUp signs a user up and makes a
 * home with a Wi-Fi device. open() starts a FragmentActivity whose intent carries a recommendation
 * and the manual scene type. The cloud state records which call and SMS packages the user has
 * bought, and those purchases decide whether validateScene saves the scene. The view comes from
 * printing(), so its calls are read from CALLS.
 */
package com.tuya.smart.scene;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.recommend.presenter.RecommendPresenter;
import com.tuya.smart.scene.recommend.view.IRecommendView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.tuya.smart.VendorScenesExample.*;
import static com.tuya.smart.personal.PersonalHost.cloudState;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecommendPresenterTest {
    /**
     * The home made in setUp, used to list recommendations and saved scenes.
     */
    private long home;

    @Before
    public void setUp() {
        registerHostServices();
        signUp("13400000001");
        home = newHome("Home");
        pairWifiDevice(home);
    }

    /** The "离家模式" recommendation (a device action, a call and an SMS) on its page. */
    private RecommendPresenter open(SmartSceneBean bean) {
        // The recommendation and the manual scene type travel as intent extras to the activity the
        // presenter is given.
        Intent intent = new Intent().putExtra("recommand_data", bean)
                .putExtra("recommand_type", RecommendPresenter.SCENE_TYPE_MAUNAL);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        RecommendPresenter presenter = new RecommendPresenter(activity, printing(IRecommendView.class));
        // Runs the work that building the presenter left pending, so service status and action
        // displays are settled before a test reads them.
        idle();
        return presenter;
    }

    /** What the vendor's shop records when the user buys. */
    private static void buyPackages(String... types) throws Exception {
        // Purchases are recorded as uid:type in the vendor's purchases array, so a signed-in user
        // is needed.
        String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
        for (String type : types) cloudState(s -> s.getAsJsonObject("vendor").getAsJsonArray("purchases").add(uid + ":" + type));
    }

    @Test
    public void withoutBothPackagesPaidTheSceneIsNotSaved() throws Exception {
        RecommendPresenter presenter = open(recommendations(home).get(0));
        // With no package bought the status is "2"; after buying only the SMS package it is "1",
        // and in neither case is the scene saved.
        assertEquals("2", presenter.judgeServiceStatus());
        presenter.validateScene();
        idle();
        // The toast asks the user to buy the call or SMS package the scene needs first, and the
        // page is not left.
        assertEquals("请先购买场景所需的电话或短信套餐", ShadowToast.getTextOfLatestToast());
        assertFalse(CALLS.contains("onBackPressed[]"));
        buyPackages("sms_notification");
        presenter = open(recommendations(home).get(0));
        assertEquals("1", presenter.judgeServiceStatus());
        presenter.validateScene();
        idle();
        // One package of the two still leaves the home without a saved scene.
        assertTrue(scenes(home).isEmpty());
    }

    @Test
    public void withBothPackagesPaidTheSceneIsSaved() throws Exception {
        // Both packages, matching the call and the SMS action of the recommendation.
        buyPackages("mobile_voice", "sms_notification");
        RecommendPresenter presenter = open(recommendations(home).get(0));
        presenter.validateScene();
        idle();
        List<SceneBean> saved = scenes(home);
        assertEquals(1, saved.size());
        assertEquals("离家模式", saved.get(0).getName());
        // Three actions: the device action, the call and the SMS.
        assertEquals(3, saved.get(0).getActions().size());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CALLS.contains("onBackPressed[]"));
        // Once saved, the recommendation drops out, and the first one offered is the next.
        assertEquals("the saved recommendation is no longer offered", "晚安", recommendations(home).get(0).getName());
    }

    @Test
    public void turningARecommendationDownDropsItAndLeavesThePage() {
        RecommendPresenter presenter = open(recommendations(home).get(0));
        // unLikeRecommend drops the recommendation at once, leaving two, but the page is left only
        // after a delay: no onBackPressed right away, one after 2000 ms of main looper time.
        presenter.unLikeRecommend();
        idle();
        assertEquals(2, recommendations(home).size());
        assertFalse(CALLS.contains("onBackPressed[]"));
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(CALLS.contains("onBackPressed[]"));
    }

    @Test
    public void aFailedCallPackageQueryMarksOnlyTheCallAction() {
        SmartSceneBean bean = recommendations(home).get(0);
        // Removing index 2 leaves the device action and the call.
        bean.getActions().remove(2);  // the call, no SMS
        // Signed out, the package query fails.
        signOut();
        RecommendPresenter presenter = open(bean);
        // The failed query marks only the call action, with an empty package_has_expired entry,
        // and the status reads "2".
        assertEquals("", bean.getActions().get(1).getActionDisplayNew().get("package_has_expired").get(0));
        assertEquals("2", presenter.judgeServiceStatus());
    }
}
