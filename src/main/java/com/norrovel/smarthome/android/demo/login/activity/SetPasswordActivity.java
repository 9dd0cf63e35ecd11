/*
 * Final step of registration or password change. It receives the phone number, the SMS code and
 * the mode from the previous screen and asks for the new password twice. It hands the request to
 * AccountConfirmPresenter and exposes the code, password, mode and platform through the
 * IAccountConfirmView getters. The mode sets the button label, the field hints and which success
 * path runs. Outcomes come back as numeric type codes in modelResult.
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tuya.smart.android.mvp.bean.Result;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.ALoginActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.app.Constant;
import com.norrovel.smarthome.android.demo.base.utils.ActivityUtils;
import com.norrovel.smarthome.android.demo.base.utils.LoginHelper;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.login.IAccountConfirmView;
import com.norrovel.smarthome.android.demo.login.presenter.AccountConfirmPresenter;

public class SetPasswordActivity extends BaseActivity implements IAccountConfirmView {

    @BindView(R.id.et_new_pwd)
    EditText etSetPassword;
    @BindView(R.id.et_confirm_new_pwd)
    EditText etSetConfirmPassword;
    @BindView(R.id.tv_pwd_confirm)
    TextView tvFinish;
    private Unbinder mBind;
    private AccountConfirmPresenter mPresenter;
    private String phone,code;
    /**
     * Stays 0 when the intent has no "type" extra, so such a launch takes the registration path.
     */
    private int mMode = 0;
    private int mPlatform = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        if (getIntent() != null){
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
            mMode = getIntent().getIntExtra("type",0);
        }
        // Must precede initViews, which uses the bound fields.
        mBind = ButterKnife.bind(this);
        initToolbar();
        mPresenter = new AccountConfirmPresenter(this,this);
        mPresenter.setmPhoneNum(phone);
        setStrictMode();
        initViews();
    }

    @OnClick({R.id.tv_pwd_confirm, R.id.ly_back_in_input_new_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pwd_confirm:
                // The match is exact: a mismatch shows a toast and breaks before the presenter is
                // called. Two empty fields are equal and pass.
                if (!getPassword().equals(etSetConfirmPassword.getText().toString())) {
                    ToastUtil.shortToast(this, "两次输入的密码不一致");
                    break;
                }
                // Only the phone number is passed here; the password and code are available to the
                // presenter through getPassword and getValidateCode.
                mPresenter.confirm(phone);
                break;
            case R.id.ly_back_in_input_new_pwd:
                finish();
                break;
        }
    }

    private void initViews() {
        etSetPassword.requestFocus();
        // mode 0 is registration, anything else changes the password
        boolean isRegister = mMode == 0;
        // Registration shows the register label, while other modes reuse another string resource
        // for the button.
        tvFinish.setText(getResources().getString(isRegister ? R.string.login_register : R.string.right_button_device_offline));
        if (!isRegister) {
            etSetPassword.setHint(getResources().getString(R.string.input_new_password));
            etSetConfirmPassword.setHint(getResources().getString(R.string.input_new_password_again));
        }
    }

    @Override
    public void enableGetValidateCode() {

    }

    @Override
    public void disableGetValidateCode() {

    }

    @Override
    public void setCountdown(int time) {

    }

    @Override
    public void setValidateTip(Spanned s) {

    }

    @Override
    public String getValidateCode() {
        // The code from the "code" extra, or null if that extra was absent.
        return code;
    }

    @Override
    public String getPassword() {

        return etSetPassword.getText().toString();
    }

    @Override
    public void modelResult(int type, Result result) {

        // Codes 13, 15, 17 and 18 all just show the result's error text, and unlisted codes are
        // ignored, so the screen stays open for another try.
        switch (type) {
            // failure results
            case 13:
            case 15:
            case 17:
            case 18:
                ToastUtil.shortToast(this, result.error);
                break;
            // confirm succeeded
            case 16:
                // Mode 0 (registration) goes to the login screen; any other mode goes home.
                if (mMode == 0) {
                    registerSucc();
                } else {
                    modifyPwdSucc();
                }
                break;
            default:
                break;
        }
    }

    private void registerSucc() {
        // Called before navigating on both success paths.
        Constant.finishActivity();
        LoginHelper.afterLogin();

        // After registration, LoginHelper.afterLogin runs first and then ALoginActivity is opened.
        ActivityUtils.gotoActivity(this, ALoginActivity.class,
                0, false);
    }

    private void modifyPwdSucc() {
        Constant.finishActivity();
        ActivityUtils.gotoHomeActivity(this);
    }

    @Override
    public int getMode() {
        return mMode;
    }

    @Override
    public int getPlatform() {
        return mPlatform;
    }

    @Override
    public void checkValidateCode() {

    }
}
