/*
 * Exercises the account-security module under Robolectric. Each test first calls
 * PersonalHost.start with an account, a boolean and a phone code. It then reads the security menu
 * through the use case from TuyaSafetyManage, through MenuUtils or through the data sources, and
 * checks which rows appear, what they open and how they change. The two-step verification switch
 * and the cloud project presenter deliver their results only after idle() runs pending work, so
 * every assertion on those results comes after an idle() call.
 */
package com.tuya.smart.safety;

import android.app.Activity;
import android.app.Application;

import com.tuya.smart.android.base.bean.CountryBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.home.sdk.cloud.VendorCloud;
import com.tuya.smart.personalsdk.usecase.ITuyaSafetyUseCase;
import com.tuya.smart.safety.base.controller.ICloudProjectView;
import com.tuya.smart.safety.base.data.SafetyrepositoryImpl;
import com.tuya.smart.safety.base.data.TuyaSafetyManage;
import com.tuya.smart.safety.base.data.source.SafetyLocalDataSource;
import com.tuya.smart.safety.base.data.source.SafetyRemoteDataSource;
import com.tuya.smart.safety.base.presenter.CloudProjectPresenter;
import com.tuya.smart.safety.base.utils.MenuUtils;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tuya.smart.personal.PersonalHost.find;
import static com.tuya.smart.personal.PersonalHost.idle;
import static com.tuya.smart.personal.PersonalHost.meta;
import static com.tuya.smart.personal.PersonalHost.opened;
import static com.tuya.smart.personal.PersonalHost.start;
import static com.tuya.smart.personal.PersonalHost.tags;
import static com.tuya.smart.personal.PersonalHost.userExtra;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    /**
     * The Robolectric application, passed to getSafetyUseCase as the use case's context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theMenuOfAPhoneUserAndItsClicks() {
        // A phone-number account with phone code 86; the expected row list below follows from this
        // start, so changing the account kind or the code changes the rows.
        start("13800000001", false, "86");
        ITuyaSafetyUseCase safety = TuyaSafetyManage.INSTANCE.getSafetyUseCase(app);
        List<MenuBean> menu = safety.getSafeMenuLit();
        // tags maps each MenuBean to its tag, so the comparison checks both which rows exist and
        // their order, with "empty" leading and "close" ending the layout.
        assertEquals(Arrays.asList("empty", "phoneNumber", "bindEmail", "region", "password", "gestureSetting",
                "loginVertify", "close"), tags(menu));
        // For phone code 86 the region row's subtitle is the region's name.
        assertEquals("China", find(menu, "region").getSubTitle());
        safety.executeMenuBean(find(menu, "region"));  // not clickable
        assertNull(opened());
        safety.executeMenuBean(find(menu, "password"));
        assertEquals("tuyaSmart://password", opened());
    }

    @Test
    public void rowsHideByUserAndConfig() throws Exception {
        // an e-mail user whose region may not bind a phone, no gesture lock, no two-step verification offered
        start("robin@example.com", false, "1");
        // With gesture support turned off in the metadata, the gestureSetting row is left out of
        // the expected list.
        meta("is_gesture_support", false);
        // The user's extra settings give an mfa appOpen of 0, and with it the loginVertify row
        // disappears.
        userExtra("setting", "{\"mfa\":{\"appOpen\":0}}");
        List<String> expected = Arrays.asList("empty", "email", "region", "password", "close");
        // The local and the remote data source must give the same rows for this account, both
        // converted with a null second argument.
        assertEquals(expected, tags(MenuUtils.INSTANCE.IMenuBeansChangeToMenuBeans(new SafetyLocalDataSource().getSafetyMenuList(), null)));
        assertEquals(expected, tags(MenuUtils.INSTANCE.IMenuBeansChangeToMenuBeans(new SafetyRemoteDataSource().getSafetyMenuList(), null)));
        // a config that lists the phone code gives back the bind row
        start("robin2@example.com", false, "86");
        // Phone code 86 instead of 1 brings the bindPhone row back for an e-mail account.
        assertTrue(tags(new ArrayList<>(TuyaSafetyManage.INSTANCE.getSafetyUseCase(app).getSafeMenuLit())).contains("bindPhone"));
    }

    @Test
    public void theFixedLayoutIsTakenWhenConfigListHasAnAccountSecurityArray() {
        start("13800000001", false, "86");
        // Per the test name, a config list holding an account security array makes the repository
        // choose the local data source.
        assertTrue(new SafetyrepositoryImpl().getSafetyDataSource() instanceof SafetyLocalDataSource);
    }

    @Test
    public void twoStepVerificationCanBeTurnedOn() {
        start("13800000001", false, "86");
        ITuyaSafetyUseCase safety = TuyaSafetyManage.INSTANCE.getSafetyUseCase(app);
        // The two-step row starts with switch mode 2; after mDoubleLoginSetting with 1 succeeds,
        // the final assertion expects mode 1, so the menu follows the new setting.
        assertEquals(2, find(safety.getSafeMenuLit(), "loginVertify").getSwitchMode());
        List<Boolean> answers = new ArrayList<>();
        safety.mDoubleLoginSetting(new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                // Any failure fails the test with the response's error message.
                throw new AssertionError(response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                answers.add(result);
            }
        }, 1);
        // The result arrives asynchronously; without idle() the answers list would still be empty.
        idle();
        assertEquals(Arrays.asList(true), answers);
        assertEquals(1, find(safety.getSafeMenuLit(), "loginVertify").getSwitchMode());
    }

    @Test
    public void theRegionsOfAPhoneCode() {
        start("13800000001", false, "86");
        List<String> names = new ArrayList<>();
        IGetRegionCallback callback = new IGetRegionCallback() {
            @Override
            public void onSuccess(List<CountryBean> regions) {
                for (CountryBean c : regions) names.add(c.getEnglish());
            }

            @Override
            public void onError(String code, String error) {
                names.add(code);
            }
        };
        // Phone code 1 yields two regions through onSuccess, while an empty code goes to onError
        // with COUNTRY_CODE_EMPTY, so both outcomes land in one list in call order.
        TuyaSafetyManage.INSTANCE.getSafetyUseCase(app).getRegionListWithCountryCode("1", callback);
        TuyaSafetyManage.INSTANCE.getSafetyUseCase(app).getRegionListWithCountryCode("", callback);
        assertEquals(Arrays.asList("United States", "Canada", "COUNTRY_CODE_EMPTY"), names);
    }

    @Test
    public void unbindingCloudProjectsUntilNoneIsLeft() {
        start("13800000001", false, "86");
        // authorizeCloudProject returns the id that unBindCloudProject takes later; two projects
        // let the list shrink once before it is empty.
        String first = VendorCloud.get().authorizeCloudProject("Voice Assistant");
        String second = VendorCloud.get().authorizeCloudProject("Smart Speaker");
        List<String> seen = new ArrayList<>();
        // The presenter is given a real Activity, built and set up by Robolectric.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CloudProjectPresenter presenter = new CloudProjectPresenter(page, new ICloudProjectView() {
            @Override
            public void updateList(List<? extends MenuBean> list) {
                // Each "empty" row is recorded as "|", so the seen list shows where every
                // updateList call begins.
                for (MenuBean m : list) seen.add(m.getTag().equals("empty") ? "|" : m.getTitle());
            }

            @Override
            public void finishActivityToRefresh() {
                seen.add("finished");
            }
        });
        presenter.getCloudProjectList();
        idle();
        presenter.unBindCloudProject(first);
        idle();
        presenter.unBindCloudProject(second);
        idle();
        // Traced: the first list is an empty row plus both projects; after the first unbind it is
        // an empty row plus the one left; unbinding the last gives no list at all, only
        // finishActivityToRefresh.
        assertEquals(Arrays.asList("|", "Voice Assistant", "Smart Speaker", "|", "Smart Speaker", "finished"), seen);
    }
}
