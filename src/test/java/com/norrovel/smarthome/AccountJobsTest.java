/*
 * Robolectric tests that drive the account features through the real screens with AppDriver:
 * signing up by SMS code, logging in, resetting and changing the password, renaming, logging out,
 * the mine and about pages and the double back press to exit. Each test starts from reset static
 * state. A screen is opened only by following the intent the previous screen started, so a test
 * fails when the app opens a different screen or none.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.view.KeyEvent;

import com.norrovel.smarthome.activity.ALoginActivity;
import com.norrovel.smarthome.activity.AboutActivity;
import com.norrovel.smarthome.activity.AccountAndSecurityActivity;
import com.norrovel.smarthome.activity.IndexActivity;
import com.norrovel.smarthome.activity.InputPhoneActivity;
import com.norrovel.smarthome.activity.PolicyPrivacyActivity;
import com.norrovel.smarthome.android.demo.login.activity.RegisterSmsCodeActivity;
import com.norrovel.smarthome.android.demo.login.activity.SetPasswordActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps static fields between tests, so the cached user data, the event bus
        // and the click debounce are reset first; otherwise one test's login would carry into the
        // next.
        AppDriver.freshProcess();
    }


    /**
     * An eleven-digit number; the ten-digit one used below is refused for its length.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void registerThenLogInReachesTheMainScreenAndTheNextStartLogsInByItself() throws Exception {
        startLoggedIn(PHONE, "secret1");
        // Consent was given before, so startToLogin skips the agree tap; the login screen then
        // opens the main screen by itself, which follow asserts.
        startToLogin();
        follow(IndexActivity.class);
    }

    @Test
    public void loginChecksAgreementPhoneLengthAndPassword() throws Exception {
        ALoginActivity login = register(startToLogin(), "user@example.com", "secret1");
        // Typed directly rather than through logIn, so the agreement box stays unticked and the
        // tap is refused before any account check.
        type(login, R.id.et_login_phone, "user@example.com");
        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.tv_login_user);
        assertEquals("请先勾选同意隐私政策", lastToast());

        logIn(login, "1380013800", "secret1");
        assertEquals(login.getString(R.string.ty_phone_num_error), lastToast());

        logIn(login, "user@example.com", "wrong");
        assertNull(nextStarted());
        assertEquals("账号或密码错误", lastToast());
        // After a refused attempt the log-in button is enabled again, so the next logIn can tap
        // it.
        assertTrue(login.findViewById(R.id.tv_login_user).isEnabled());

        logIn(login, "user@example.com", "secret1");
        follow(IndexActivity.class);
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        ALoginActivity login = startToLogin();
        click(login, R.id.ly_register_in_login);
        InputPhoneActivity input = follow(InputPhoneActivity.class);
        click(input, R.id.tv_user_agreement_reg);
        // The agreement link opens the policy screen on the user protocol page; follow takes that
        // intent off the queue, so the next follow sees the SMS screen.
        assertTrue(follow(PolicyPrivacyActivity.class).getIntent().getStringExtra("p_url").endsWith("user_protol.htm"));
        click(input, R.id.ly_reg_def);
        type(input, R.id.et_mobile, PHONE);
        click(input, R.id.tv_get_smss_code);
        String code = smsCode(PHONE);
        RegisterSmsCodeActivity sms = follow(RegisterSmsCodeActivity.class);
        // Picks a code sure to differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        type(sms, R.id.pee_reginter_code, code.equals("000000") ? "111111" : "000000");
        // Six typed digits move on to the password screen without a check; the code is judged only
        // when the password is confirmed.
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        type(setPassword, R.id.et_new_pwd, "secret1");
        // A confirmation that differs is refused before the code is sent.
        type(setPassword, R.id.et_confirm_new_pwd, "secret2");
        click(setPassword, R.id.tv_pwd_confirm);
        assertEquals("两次输入的密码不一致", lastToast());
        type(setPassword, R.id.et_confirm_new_pwd, "secret1");
        click(setPassword, R.id.tv_pwd_confirm);
        assertFalse(setPassword.isFinishing());
        assertEquals("验证码错误或已过期", lastToast());
    }

    @Test
    public void resetAForgottenPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        // With a second account registered, the reset below has to pick PHONE's account, and the
        // mobile check afterwards shows which account was logged in.
        ALoginActivity login = register(register(startToLogin(), PHONE, "secret1"), "13900139000", "other1");
        click(login, R.id.ly_login_fogot_pwd);
        // After the new password is set, the app logs in and opens the main screen.
        changePassword(follow(InputPhoneActivity.class), "secret2");
        follow(IndexActivity.class);
        // The stored mobile carries the country code prefix 86-.
        assertEquals("86-" + PHONE, TuyaHomeSdk.getUserInstance().getUser().getMobile());
        assertOnlyPasswordLogsIn("secret2", "secret1");
    }

    @Test
    public void changeThePasswordFromAccountAndSecurity() throws Exception {
        AccountAndSecurityActivity account = openAccount(startLoggedIn(PHONE, "secret1"));
        click(account, R.id.rl_modify_acc_pwd);
        changePassword(follow(InputPhoneActivity.class), "secret3");
        follow(IndexActivity.class);
        assertOnlyPasswordLogsIn("secret3", "secret1");
    }

    @Test
    public void changeTheNicknameShowsItOnAccountAndMine() throws Exception {
        IndexActivity index = startLoggedIn(PHONE, "secret1");
        AccountAndSecurityActivity account = openAccount(index);
        click(account, R.id.tv_acc_nick);
        input(account, "小明");
        assertEquals("小明", text(account, R.id.tv_acc_nick));
        // The main screen, still open underneath, shows the new name on its mine tab without a
        // restart.
        assertEquals("小明", text(index, R.id.tv_index_mine_nick));
        account.finish();
        // Reopening the screen after finishing it shows that the name was kept.
        assertEquals("小明", text(openAccount(index), R.id.tv_acc_nick));
    }

    @Test
    public void logOutClosesTheMainScreenAndStopsTheAutomaticLogin() throws Exception {
        IndexActivity index = startLoggedIn(PHONE, "secret1");
        AccountAndSecurityActivity account = openAccount(index);
        click(account, R.id.tv_login_out);
        click(account, R.id.tv_confirm);
        follow(ALoginActivity.class);
        assertTrue(index.isFinishing());
        startToLogin();
        // After logout the login screen no longer forwards to the main screen by itself.
        assertNull(nextStarted());
    }

    @Test
    public void mineShowsTheProfileAndAboutShowsTheVersionAndPolicy() throws Exception {
        IndexActivity index = startLoggedIn(PHONE, "secret1");
        click(index, R.id.ly_index_bottom_mine);
        // The mine tab shows the number without the 86- prefix.
        assertEquals(PHONE, text(index, R.id.tv_index_mine_phone));
        click(index, R.id.rl_mine_about);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals("V1.0.30", text(about, R.id.tv_cur_version));
        click(about, R.id.rl_about_privacy);
        assertTrue(follow(PolicyPrivacyActivity.class).getIntent().getStringExtra("p_url").contains("policy"));
    }

    @Test
    public void backOnceWarnsAndBackTwiceExits() throws Exception {
        IndexActivity index = startLoggedIn(PHONE, "secret1");
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(index.getString(R.string.str_next_back_to_exit), lastToast());
        // The second back press ends the process with System.exit(0); a security manager whose
        // checkExit throws turns that into a catchable exception, and finally puts the previous
        // manager back.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, including putting the old manager back.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * The phone, code and password steps of register, without ticking the agreement box; the
     * caller follows whichever screen opens next.
     */
    private static void changePassword(InputPhoneActivity input, String password) {
        type(input, R.id.et_mobile, PHONE);
        click(input, R.id.tv_get_smss_code);
        RegisterSmsCodeActivity sms = follow(RegisterSmsCodeActivity.class);
        type(sms, R.id.pee_reginter_code, smsCode(PHONE));
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        type(setPassword, R.id.et_new_pwd, password);
        type(setPassword, R.id.et_confirm_new_pwd, password);
        click(setPassword, R.id.tv_pwd_confirm);
    }

    /**
     * The old password starts no screen, and the new one opens the main screen.
     */
    private static void assertOnlyPasswordLogsIn(String password, String old) throws Exception {
        Activity login = startToLoginAfterLogout();
        logIn((ALoginActivity) login, PHONE, old);
        assertNull(nextStarted());
        logIn((ALoginActivity) login, PHONE, password);
        follow(IndexActivity.class);
    }

    private static Activity startToLoginAfterLogout() throws Exception {
        // Without this flag the login screen would forward to the main screen by itself, as the
        // first test shows, and the old-password attempt could not be made.
        com.norrovel.smarthome.utils.SPUtils.put("login_out", true);
        return startToLogin();
    }
}
