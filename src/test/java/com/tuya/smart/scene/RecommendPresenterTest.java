package com.tuya.smart.scene;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.android.user.api.ILogoutCallback;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static com.tuya.smart.VendorScenesExample.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RecommendPresenterTest {
    private long home;

    @Before
    public void setUp() {
        registerHostServices();
        signUp("13400000001");
        home = newHome("Home");
        pairWifiDevice(home);
    }

    /** The "Leaving home" recommendation (a device action, a call and an SMS) on its page. */
    private RecommendPresenter open(SmartSceneBean bean) {
        Intent intent = new Intent().putExtra("recommand_data", bean).putExtra("recommand_type", 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        RecommendPresenter presenter = new RecommendPresenter(activity, printing(IRecommendView.class));
        idle();
        return presenter;
    }

    /** What the vendor's shop records when the user buys: written into the cloud's state, then reloaded. */
    private static void buyPackages(String... types) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "standin-cloud.json");
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
        for (String type : types) state.getAsJsonObject("vendor").getAsJsonArray("purchases").add(uid + ":" + type);
        Files.write(file.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        TuyaHomeSdk.init(app);
    }

    @Test
    public void withoutPaidPackagesTheSceneIsNotSaved() {
        RecommendPresenter presenter = open(recommendations(home).get(0));
        assertEquals("2", presenter.judgeServiceStatus());
        presenter.validateScene();
        idle();
        assertEquals("Buy the call or SMS package the scene needs first", ShadowToast.getTextOfLatestToast());
        assertTrue(scenes(home).isEmpty());
        assertFalse(CALLS.contains("onBackPressed[]"));
    }

    @Test
    public void withOnlyOnePackagePaidTheSceneIsStillNotSaved() throws Exception {
        buyPackages("sms_notification");
        RecommendPresenter presenter = open(recommendations(home).get(0));
        assertEquals("1", presenter.judgeServiceStatus());
        presenter.validateScene();
        idle();
        assertTrue(scenes(home).isEmpty());
    }

    @Test
    public void withBothPackagesPaidTheSceneIsSaved() throws Exception {
        buyPackages("mobile_voice", "sms_notification");
        RecommendPresenter presenter = open(recommendations(home).get(0));
        presenter.validateScene();
        idle();
        List<SceneBean> saved = scenes(home);
        assertEquals(1, saved.size());
        assertEquals("Leaving home", saved.get(0).getName());
        assertEquals(3, saved.get(0).getActions().size());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(CALLS.contains("onBackPressed[]"));
        assertEquals("the saved recommendation is no longer offered", "Good night", recommendations(home).get(0).getName());
    }

    @Test
    public void turningARecommendationDownDropsItAndLeavesThePage() {
        RecommendPresenter presenter = open(recommendations(home).get(0));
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
        bean.getActions().remove(2);  // the call, no SMS
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        idle();
        RecommendPresenter presenter = open(bean);
        assertEquals("", bean.getActions().get(1).getActionDisplayNew().get("package_has_expired").get(0));
        assertEquals("2", presenter.judgeServiceStatus());
    }
}
