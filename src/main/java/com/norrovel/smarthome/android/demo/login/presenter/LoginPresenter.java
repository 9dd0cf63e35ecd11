package com.norrovel.smarthome.android.demo.login.presenter;

import android.app.Activity;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.norrovel.smarthome.android.demo.base.utils.ActivityUtils;
import com.norrovel.smarthome.android.demo.base.utils.LoginHelper;
import com.norrovel.smarthome.android.demo.login.ILoginView;

/**
 * Signs in with a phone number or an e-mail and a password. On success the user is cached and the
 * main screen replaces the login screens; the callers keep the typed account and password
 * themselves.
 */
public class LoginPresenter extends BasePresenter {
    //登录成功
    private static final int MSG_LOGIN_SUCCESS = 15;
    //登录失败
    private static final int MSG_LOGIN_FAILURE = 16;

    private Activity mActivity;
    private ILoginView mView;

    public LoginPresenter(Activity activity, ILoginView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    /**
     * @param account an 11-digit phone number or an e-mail address
     */
    public void login(String account, String password) {
        TuyaHomeSdk.getUserInstance().loginWithPassword(account, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                LoginHelper.afterLogin();
                mView.modelResult(MSG_LOGIN_SUCCESS, new Result());
                ActivityUtils.gotoHomeActivity(mActivity);
            }

            @Override
            public void onError(String code, String error) {
                mView.modelResult(MSG_LOGIN_FAILURE, new Result(error != null ? error : code));
            }
        });
    }
}
