package com.norrovel.smarthome.android.demo.base.utils;

import android.content.Context;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.norrovel.smarthome.android.demo.base.app.Constant;

/**
 * Start and end of the app's session around the SDK's sign-in.
 */
public class LoginHelper {

    /**
     * After a successful sign-in: caches the signed-in user, which the profile screens and
     * presenters read.
     */
    public static void afterLogin() {
        CacherManager.getInstance().setUser(TuyaHomeSdk.getUserInstance().getUser());
    }

    /**
     * When the session ends (log out, or leaving the app): drops the cached user, closes a
     * loading dialog still up and any account-flow screens still open. The caller opens what
     * comes next.
     */
    public static void exit(Context context) {
        CacherManager.getInstance().setUser(null);
        ProgressUtil.hideLoading();
        Constant.finishActivity();
    }
}
