package com.norrovel.smarthome.android.demo.login;

import com.tuya.smart.android.mvp.bean.Result;

/**
 * View of LoginPresenter. modelResult gets 15 when the sign-in succeeded and 16 when it failed,
 * with the reason in result.error.
 */
public interface ILoginView {

    void modelResult(int what, Result result);

    void setCountry(String code, String countryName);
}
