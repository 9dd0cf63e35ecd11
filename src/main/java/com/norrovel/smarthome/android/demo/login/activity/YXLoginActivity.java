/*
 * Account login screen. The user enters a phone number or email and a password, and LoginPresenter
 * performs the login and reports back through modelResult. As a TextWatcher on both fields, the
 * activity enables the login button only while both fields hold text. The last phone number, and
 * after a success the password, are stored in SPUtils under "login_phone" and "login_pwd". They
 * are filled back in on the next visit, but the password is skipped when the intent sets
 * "login_out".
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ProgressUtil;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.login.ILoginView;
import com.norrovel.smarthome.android.demo.login.presenter.LoginPresenter;
import com.norrovel.smarthome.utils.SPUtils;

public class YXLoginActivity extends BaseActivity implements ILoginView, TextWatcher {

    @BindView(R.id.et_login_account)
    EditText etAccount;
    @BindView(R.id.et_login_pwd)
    EditText etAccountPwd;
    @BindView(R.id.tv_login_action)
    TextView tvLogin;

    private LoginPresenter mLoginPresenter;
    private Unbinder mBind;
    /**
     * True when the launching intent sets "login_out"; the saved password is then not restored.
     */
    private boolean loginOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yx_login);
        // Binding must come before initViews and loginButtonStatus, which use the bound views.
        mBind = ButterKnife.bind(this);
        if (getIntent() != null) {
            loginOut = getIntent().getBooleanExtra("login_out", false);
        }

        initToolbar();
        initViews();
        // Runs after initViews, so it overrides any state the watcher set while fields were
        // refilled; the button stays enabled until the next edit recalculates it.
        loginButtonStatus(true);
        mLoginPresenter = new LoginPresenter(this, this);
        setStrictMode();
    }

    private void initViews() {
        etAccount.addTextChangedListener(this);
        etAccountPwd.addTextChangedListener(this);
        // Applied after the watcher is attached; the stored values below are then set, and each
        // setText fires onTextChanged.
        etAccountPwd.setInputType(129);

        String phone = SPUtils.get("login_phone", "");
        if (!TextUtils.isEmpty(phone)) {
            etAccount.setText(phone);
            // A saved phone number is always restored; the password only when not logging out.
            if (!loginOut) {
                String pwd = SPUtils.get("login_pwd", "");
                etAccountPwd.setText(pwd);
            }
        }

    }


    @OnClick({R.id.ly_login_back, R.id.tv_login_action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_login_back:
                finishActivity();
                break;
            case R.id.tv_login_action:
                doLogin();
                break;

            default:
                break;
        }
    }

    private void doLogin() {
        // The enabled state also guards against repeat taps: once a login starts the button is off
        // until a failure turns it back on.
        if (tvLogin.isEnabled()) {
            final String phoneNum = etAccount.getText().toString();
            // Accepted if it is an email or exactly 11 characters long; a 10-digit entry shows the
            // error toast and sends nothing. Digits themselves are not checked.
            if (!ValidatorUtil.isEmail(phoneNum) && phoneNum.length() != 11) {
                ToastUtil.shortToast(this, getString(R.string.ty_phone_num_error));
                return;
            }
            hideIMM();
            // Disabled before the request so that doLogin ignores further taps while it is
            // running.
            loginButtonStatus(false);
            ProgressUtil.showLoading(this, R.string.logining);
            mLoginPresenter.login(phoneNum, etAccountPwd.getText().toString());

        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = etAccount.getText().toString();
        String pwd = etAccountPwd.getText().toString();
        // Both fields are read on every change, so editing either one re-evaluates the button.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            loginButtonStatus(false);
        } else {
            loginButtonStatus(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void loginButtonStatus(boolean status) {
        tvLogin.setEnabled(status);
    }

    @Override
    public void modelResult(int type, Result result) {
        switch (type) {
            // login succeeded
            case 15:
                ProgressUtil.hideLoading();
                // On success both values are saved; the button is left disabled.
                SPUtils.put("login_phone", etAccount.getText().toString());
                SPUtils.put("login_pwd", etAccountPwd.getText().toString());
                break;
            // login failed
            case 16:
                // On failure only the phone number is saved, and the button is re-enabled for
                // another try.
                SPUtils.put("login_phone", etAccount.getText().toString());
                ProgressUtil.hideLoading();
                ToastUtil.shortToast(this, result.error);
                loginButtonStatus(true);
                break;

            default:
                break;
        }

    }

    @Override
    public void setCountry(String code, String name) {

    }
}
