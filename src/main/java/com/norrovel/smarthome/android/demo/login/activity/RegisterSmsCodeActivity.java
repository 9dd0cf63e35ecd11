/*
 * Screen where the user types the SMS code: once the pin field reports an entry of exactly six
 * characters, it opens SetPasswordActivity with that code, the phone number and the mode value.
 * onCreate reads the phone number and mode from the "phone" and "type" extras. It then builds an
 * AccountConfirmPresenter and gives it the phone number. The IAccountConfirmView callbacks here
 * are empty or return fixed values, apart from getMode and getPlatform.
 */
package com.norrovel.smarthome.android.demo.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.tuya.smart.android.mvp.bean.Result;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.login.IAccountConfirmView;
import com.norrovel.smarthome.android.demo.login.presenter.AccountConfirmPresenter;

/**
 * @Description 短信验证码
 */
public class RegisterSmsCodeActivity extends BaseActivity implements IAccountConfirmView {

    private AccountConfirmPresenter mPresenter;
    private Unbinder mBind;
    private String phone;

    /**
     * Returned by getPlatform; nothing in this class changes it from 1.
     */
    private int mPlatform = 1;

    /**
     * Mode taken from the "type" extra, 0 when that extra is missing; returned by getMode and
     * passed on to SetPasswordActivity.
     */
    private int type = 0;

    @BindView(R.id.pee_reginter_code)
    PinEntryEditText code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code);
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
            type = getIntent().getIntExtra("type",0);
        }
        // Binding has to happen before initViews, which dereferences the code field that
        // ButterKnife fills in here.
        mBind = ButterKnife.bind(this);
        initToolbar();
        mPresenter = new AccountConfirmPresenter(this, this);
        // The presenter only receives the number that came in through the intent, so it is null if
        // the "phone" extra was missing.
        mPresenter.setmPhoneNum(phone);
        setStrictMode();
        initViews();
    }

    @OnClick({R.id.ly_back_in_input_sms_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_back_in_input_sms_code:
                finishActivity();
                break;
        }
    }

    private void initViews(){
        code.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {

            @Override
            public void onPinEntered(CharSequence str) {
                // Reads the field's current text rather than the callback argument, and only
                // continues at exactly six characters; a five-character entry starts nothing.
                String forgetCode = code.getText().toString();
                if (forgetCode.length()==6){
                    // These three extras are the ones SetPasswordActivity reads back in its
                    // onCreate; this activity is not finished, so it stays underneath.
                    Intent intent = new Intent(RegisterSmsCodeActivity.this, SetPasswordActivity.class);
                    intent.putExtra("code",forgetCode);
                    intent.putExtra("phone",phone);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            }
        });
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

    /**
     * The code is handed on through the intent, not through this getter.
     */
    @Override
    public String getValidateCode() {
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void modelResult(int type, Result result) {

    }

    /**
     * Exposes the mode read from the "type" extra.
     */
    @Override
    public int getMode() {
        return type;
    }

    @Override
    public int getPlatform() {
        return mPlatform;
    }

    @Override
    public void checkValidateCode() {

    }
}
