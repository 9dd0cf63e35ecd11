package com.norrovel.smarthome.android.demo.login;

import android.text.Spanned;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * View of AccountConfirmPresenter. modelResult gets 12 when the code was sent, 16 when the
 * registration or the password reset succeeded, and 13/15/17/18 for errors (text in result.error).
 */
public interface IAccountConfirmView {

    void modelResult(int what, Result result);

    /**
     * 0 register, 1 forgot password, 2 change password.
     */
    int getMode();

    int getPlatform();

    String getValidateCode();

    String getPassword();

    void checkValidateCode();

    void enableGetValidateCode();

    void disableGetValidateCode();

    void setCountdown(int seconds);

    void setValidateTip(Spanned tip);
}
