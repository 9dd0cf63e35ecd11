package com.norrovel.smarthome.android.demo.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.LoginHelper;
import com.norrovel.smarthome.android.demo.login.IAccountConfirmView;
import com.norrovel.smarthome.utils.SPUtils;

/**
 * SMS code, registration and password reset, driven by the view's mode (0 register, 1 forgot
 * password, 2 change password). After a registration or a reset the account is signed in and its
 * phone and password are saved for the login screen's automatic sign-in.
 */
public class AccountConfirmPresenter extends BasePresenter {
    //验证码已发送
    private static final int MSG_SEND_CODE_SUCCESS = 12;
    //验证码发送失败
    private static final int MSG_SEND_CODE_FAILURE = 13;
    //注册失败
    private static final int MSG_REGISTER_FAILURE = 15;
    //注册 / 重置密码成功
    private static final int MSG_CONFIRM_SUCCESS = 16;
    //重置密码失败
    private static final int MSG_RESET_FAILURE = 17;
    //输入有误 / 重置后登录失败
    private static final int MSG_INPUT_FAILURE = 18;

    private Activity mActivity;
    private IAccountConfirmView mView;
    private String mPhoneNum;

    public AccountConfirmPresenter(Activity activity, IAccountConfirmView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    public void setmPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    /**
     * Asks for a code for the view's mode; 12 when it is sent, 13 with the reason otherwise.
     */
    public void getValidateCode(String phone) {
        TuyaHomeSdk.getUserInstance().sendVerifyCode(phone, mView.getMode(), new IResultCallback() {
            @Override
            public void onSuccess() {
                result(MSG_SEND_CODE_SUCCESS, null);
            }

            @Override
            public void onError(String code, String error) {
                result(MSG_SEND_CODE_FAILURE, error != null ? error : code);
            }
        });
    }

    /**
     * Registers (mode 0) or sets the new password (modes 1 and 2) with the view's code and
     * password; 16 on success.
     */
    public void confirm(String phone) {
        final String account = TextUtils.isEmpty(phone) ? mPhoneNum : phone;
        final String code = mView.getValidateCode();
        final String password = mView.getPassword();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            result(MSG_INPUT_FAILURE, mActivity.getString(R.string.cannot_input_empty_string));
            return;
        }
        if (mView.getMode() == 0) {
            TuyaHomeSdk.getUserInstance().registerAccount(account, password, code, new ILoginCallback() {
                @Override
                public void onSuccess(User user) {
                    // The screen caches the signed-in user (LoginHelper.afterLogin) on 16.
                    result(MSG_CONFIRM_SUCCESS, null);
                }

                @Override
                public void onError(String errorCode, String error) {
                    result(MSG_REGISTER_FAILURE, error != null ? error : errorCode);
                }
            });
            return;
        }
        TuyaHomeSdk.getUserInstance().resetPassword(account, code, password, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (mView.getMode() == 2) {
                    saveLogin(account, password);
                    result(MSG_CONFIRM_SUCCESS, null);
                } else {
                    // 忘记密码: the caller opens the main screen next, so sign in first
                    loginAfterReset(account, password);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                result(MSG_RESET_FAILURE, error != null ? error : errorCode);
            }
        });
    }

    private void loginAfterReset(final String account, final String password) {
        TuyaHomeSdk.getUserInstance().loginWithPassword(account, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                LoginHelper.afterLogin();
                saveLogin(account, password);
                result(MSG_CONFIRM_SUCCESS, null);
            }

            @Override
            public void onError(String errorCode, String error) {
                result(MSG_INPUT_FAILURE, error != null ? error : errorCode);
            }
        });
    }

    /**
     * The same keys the login screen fills in and signs in with.
     */
    private void saveLogin(String account, String password) {
        SPUtils.put("login_phone", account);
        SPUtils.put("login_pwd", password);
        SPUtils.put("login_out", false);
    }

    private void result(int what, String error) {
        // Answers arriving after onDestroy are dropped.
        if (mView != null) {
            mView.modelResult(what, new Result(error));
        }
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
