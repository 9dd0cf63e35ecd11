/*
 * Collects a phone number and asks AccountConfirmPresenter for an SMS code, then opens
 * RegisterSmsCodeActivity with the same type and number once modelResult reports code 12. The type
 * extra, 0 by default, picks the variant: 0 shows the privacy row and requires its box to be
 * ticked, 1 shows the forgot-password title, and any other value shows the modify-password title.
 * Both non-zero variants hide the go-to-login row. getMode and getPlatform answer the view
 * interface with the type and a fixed 1, and the code and password getters return null.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.android.mvp.bean.Result;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.login.IAccountConfirmView;
import com.norrovel.smarthome.android.demo.login.activity.RegisterSmsCodeActivity;
import com.norrovel.smarthome.android.demo.login.presenter.AccountConfirmPresenter;
import com.norrovel.smarthome.utils.LogUtils;

public class InputPhoneActivity extends BaseActivity implements IAccountConfirmView {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    /**
     * Read from the intent's type extra in onCreate; 0 when the extra is absent.
     */
    private int type;
    @BindView(R.id.tv_input_phone_title)
    TextView tvTitle;
    @BindView(R.id.ly_user_login)
    LinearLayout lyGotoLogin;
    /**
     * Captured when the code is requested, so modelResult forwards the number that was actually
     * submitted even if the field changes later.
     */
    private String phone;

    private AccountConfirmPresenter mPresenter;

    @BindView(R.id.iv_reg_def)
    ImageView ivUserPrivacy;
    @BindView(R.id.ly_user_privacy_register)
    LinearLayout lyUserPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        LogUtils.e("InputPhoneActivity type: " + type);
        // The presenter is used only from click and result callbacks, which can arrive only after
        // binding below.
        mPresenter = new AccountConfirmPresenter(this, this);
        ButterKnife.bind(this);
        initViews();

    }


    private void initViews() {

        if (type == 0) {
            lyUserPrivacy.setVisibility(View.VISIBLE);
        } else {
            if (type == 1) {
                tvTitle.setText(getResources().getString(R.string.login_forget));
            } else {
                tvTitle.setText(getResources().getString(R.string.ty_login_modify_password));
            }
            lyGotoLogin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_get_smss_code, R.id.ly_back_in_input_phone, R.id.ly_user_login, R.id.ly_reg_def
            , R.id.tv_privacy_policy_reg, R.id.tv_user_agreement_reg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_smss_code:
                phone = etMobile.getText().toString();
                // Needs at least 11 characters, and in type 0 also the ticked privacy box.
                // Example: 10 digits fail the length test and reach the else branch, which shows
                // the number-error toast.
                if (!TextUtils.isEmpty(phone) && phone.length() > 10) {
                    if (type == 0 && !ivUserPrivacy.isSelected()) {
                        ToastUtil.showToast(this, "请先勾选同意隐私政策");
                        return;
                    }
                    hideIMM();
                    mPresenter.getValidateCode(phone);
                } else if (phone.length() < 11) {
                    ToastUtil.shortToast(this, getString(R.string.ty_phone_num_error));
                }
                break;
            case R.id.ly_user_login:
            case R.id.ly_back_in_input_phone:
                finish();
                break;
            case R.id.tv_user_agreement_reg:
                //用户协议
                Intent userIntent = new Intent(this, PolicyPrivacyActivity.class);
                userIntent.putExtra("p_url", "file:///android_asset/user_protol.htm");
                startActivity(new Intent(userIntent));
                break;
            case R.id.tv_privacy_policy_reg:
                //隐私政策
                Intent intent = new Intent(this, PolicyPrivacyActivity.class);
                intent.putExtra("p_url", "file:///android_asset/policy_privacy_.htm");
                startActivity(new Intent(intent));
                break;
            case R.id.ly_reg_def:
                // The box's state is the selected flag of ivUserPrivacy, toggled on each tap of
                // its row and read when a code is requested.
                ivUserPrivacy.setSelected(!ivUserPrivacy.isSelected());
                break;

            default:
                break;
        }
    }

    /**
     * this method will be called when the background request succeeds or fails
     */
    @Override
    public void modelResult(int what, Result result) {
        // Code 12 opens the code entry screen with type and phone; 13, 15, 17 and 18 show the
        // presenter's error text; any other value is ignored.
        switch (what) {
            case 12:
                disableGetValidateCode();
                Intent intent = new Intent();
                intent.setClass(this, RegisterSmsCodeActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("phone", phone);
                startActivity(intent);
                break;
            case 13:
            case 15:
            case 17:
            case 18:
                ToastUtil.shortToast(this, result.error);
                break;
            default:
                break;
        }
    }

    /**
     * @return the type passed in with the intent
     */
    @Override
    public int getMode() {
        return type;
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public String getValidateCode() {
        // There is no code or password field on this screen; both getters return null, and the
        // countdown and tip callbacks below do nothing.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void checkValidateCode() {

    }

    @Override
    public void enableGetValidateCode() {

    }

    @Override
    public void disableGetValidateCode() {

    }

    @Override
    public void setCountdown(int countdown) {

    }

    @Override
    public void setValidateTip(Spanned spanned) {

    }


    @Override
    public void onDestroy() {
        // The presenter's onDestroy runs after the superclass's, and only when the presenter was
        // created.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
