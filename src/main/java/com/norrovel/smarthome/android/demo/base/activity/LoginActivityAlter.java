/*
 * Login screen activity: once a view is passed to setContentView, it loads its own login layout,
 * binds views, sets up the toolbar and title, and creates a LoginPresenter that uses this activity
 * as both context and view.
 */
package com.norrovel.smarthome.android.demo.base.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tuya.smart.android.mvp.bean.Result;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.login.ILoginView;
import com.norrovel.smarthome.android.demo.login.presenter.LoginPresenter;

public class LoginActivityAlter extends BaseActivity implements ILoginView, TextWatcher {


    /**
     * Handle returned by ButterKnife.bind, used to release the bindings.
     */
    private Unbinder mBind;
    private boolean passwordOn;
    private LoginPresenter mLoginPresenter;

    @Override
    public void setContentView(View v) {
        super.setContentView(v);
        // This passes a layout resource ID, so it calls the int overload rather than this method
        // again.
        setContentView(R.layout.activity_login_alter);
        // Binding must follow inflation so the bound views already exist.
        mBind = ButterKnife.bind(this);
        initToolbar();
        initTitle();
        mLoginPresenter = new LoginPresenter(this, this);
    }

    private void initTitle() {
        setTitle(getString(R.string.login));
    }

    @Override
    public void modelResult(int id, Result result) {

    }

    @Override
    public boolean needLogin() {
        // Returning false lets this screen open without a logged-in user.
        return false;
    }

    @Override
    public void setCountry(String code, String country) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
