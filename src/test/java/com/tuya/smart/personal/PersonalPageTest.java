/*
 * Robolectric tests start PersonalHost with an account and country config, then drive the account
 * and "me" use cases. They check menu subtitles, the routes that row clicks open and the service
 * calls that PersonalHost records. The two classes differ in which menu they build: account
 * settings rows versus the "me" page rows.
 */
package com.tuya.smart.personal;

import android.app.Application;

import com.tuya.smart.android.network.http.pin.CertPinRefresher;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.personal.data.TuyaDefaultAccountUseCase;
import com.tuya.smart.personal.data.TuyaDefaultMyUseCase;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.tuya.smart.personal.PersonalHost.calls;
import static com.tuya.smart.personal.PersonalHost.find;
import static com.tuya.smart.personal.PersonalHost.idle;
import static com.tuya.smart.personal.PersonalHost.opened;
import static com.tuya.smart.personal.PersonalHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAccountMenuShowsANewNicknameAndTemperatureUnit() {
        // The country config "86" becomes the prefix of the account subtitle checked at 412: "86"
        // plus a hyphen plus the account.
        start("13800000001", false, "86");
        TuyaDefaultAccountUseCase account = new TuyaDefaultAccountUseCase(app);
        // Both callbacks throw on error, so a refused change fails the test.
        account.reNickName("Robin", new IReNickNameCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        account.setTempUnit(TempUnitEnum.Fahrenheit, new CertPinRefresher.IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        // Runs the queued callbacks, so the menu is rebuilt only after both changes have landed.
        idle();
        assertEquals("Robin", find(account.getAccountMenuList(), "nickname").getSubTitle());
        // Fahrenheit is shown as a degree sign followed by F.
        assertEquals("\u00b0F", find(account.getAccountMenuList(), "tempUnit").getSubTitle());
        assertEquals("86-13800000001", find(account.getAccountMenuList(), "account").getSubTitle());
    }

    @Test
    public void aMeClickSendsItsEventAndOpensItsRoute() {
        start("13800000001", false, "86");
        TuyaDefaultMyUseCase me = new TuyaDefaultMyUseCase(app);
        me.executeMenuBean(find(me.getMenuList(), "home"));
        // The home row opens the family management route and sends the me_home statistics event,
        // and nothing else is recorded.
        assertEquals("tuyaSmart://family_manage", opened());
        assertEquals(Collections.singletonList("event me_home"), calls);
        // the phone row goes to changing the number for a user who has one
        me.executeMenuBean(find(me.getMenuList(), "phone"));
        // opened() consumed the first intent, so this is the phone row's route alone.
        assertEquals("tuyaSmart://bind_cellphone_change", opened());
    }

    @Test
    public void anEmailUserBindsAPhoneAndATemporaryUserCompletesTheProfileFirst() {
        // A temporary user whose account is an email address, so it has no phone.
        start("robin@example.com", true, "86");
        TuyaDefaultMyUseCase me = new TuyaDefaultMyUseCase(app);
        me.executeMenuBean(find(me.getMenuList(), "phone"));
        // Without a phone, the phone row opens the bind route instead of the change route.
        assertEquals("tuyaSmart://bind_cellphone", opened());
        // Clearing the list leaves only what the help row itself causes.
        calls.clear();
        me.executeMenuBean(find(me.getMenuList(), "help"));
        // For a temporary user, the help row opens nothing and asks for the profile to be
        // completed instead.
        assertNull(opened());
        assertEquals(Arrays.asList("complete profile"), calls);
    }
}
