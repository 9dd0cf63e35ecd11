// Stand-in for the vendor home SDK's user API (what TuyaHomeSdk.getUserInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.user.api.IBooleanCallback;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.cloud.ActivatorCloud;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.enums.TempUnitEnum;

import java.io.File;

/**
 * Unlike the real SDK, which signs in against the vendor's cloud, accounts and the session live in
 * the shared in-process StandInCloud: isLogin and getUser read it at once, the rest answer through
 * callbacks, and getCommonServices and queryDomainByBizCodeAndKey come from ActivatorCloud.
 */
public class UserApi {
    private final StandInCloud c = StandInCloud.get();

    public boolean isLogin() {
        return c.isLogin();
    }

    /** The signed-in user, or null. */
    public User getUser() {
        return c.currentUser();
    }

    /** type: 0 register, 1 forgotten password, 2 change password. The code goes to the log as the SMS. */
    public void sendVerifyCode(String account, int type, IResultCallback cb) {
        c.answer(() -> c.sendVerifyCode(account, type), r -> cb.onSuccess(), cb::onError);
    }

    public void registerAccount(String account, String password, String code, ILoginCallback cb) {
        c.answer(() -> c.register(account, password, code), cb::onSuccess, cb::onError);
    }

    public void resetPassword(String account, String code, String newPassword, IResultCallback cb) {
        c.answer(() -> c.resetPassword(account, code, newPassword), r -> cb.onSuccess(), cb::onError);
    }

    public void loginWithPassword(String account, String password, ILoginCallback cb) {
        c.answer(() -> c.login(account, password), cb::onSuccess, cb::onError);
    }

    public void reRickName(String nickName, IReNickNameCallback cb) {
        c.answer(() -> c.rename(nickName), r -> cb.onSuccess(), cb::onError);
    }

    public void setTempUnit(TempUnitEnum unit, IResultCallback cb) {
        c.answer(() -> c.setTempUnit(unit == null ? 0 : unit.getType()), r -> cb.onSuccess(), cb::onError);
    }

    public void uploadUserAvatar(File picture, IBooleanCallback cb) {
        c.answer(() -> c.uploadAvatar(picture), r -> cb.onSuccess(), cb::onError);
    }

    public void logout(ILogoutCallback cb) {
        c.answer(c::logout, r -> cb.onSuccess(), cb::onError);
    }

    public void updateUserInfo(IResultCallback cb) {
        c.answer(c::refreshUser, r -> cb.onSuccess(), cb::onError);
    }

    /** The help pages of the pairing screens. */
    public void getCommonServices(ICommonConfigCallback cb) {
        c.answer(() -> ActivatorCloud.get().commonConfig(), cb::onSuccess, cb::onError);
    }

    public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback cb) {
        c.answer(() -> ActivatorCloud.get().domainUrl(bizCode, key), cb::onSuccess, cb::onError);
    }
}
