/*
 * Login screen that restores saved credentials, checks the account field and passes phone and
 * password to LoginPresenter, which reports back through modelResult. On create it fills the phone
 * from SPUtils. Unless the "login_out" flag is set, it also fills the saved password and logs in
 * at once. doLogin writes the same SPUtils keys before each attempt, and the account screen sets
 * "login_out" to true on logout, which turns off auto-login for the next visit. Text listeners
 * keep the login button enabled only while both fields hold text, and a manual login also needs
 * the agreement checkbox view selected.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tuya.smart.android.common.utils.ValidatorUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ProgressUtil;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.login.ILoginView;
import com.norrovel.smarthome.android.demo.login.presenter.LoginPresenter;
import com.norrovel.smarthome.dialog.DialogHelper;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.SPUtils;

public class ALoginActivity extends BaseActivity implements ILoginView, TextWatcher, View.OnFocusChangeListener {

    /**
     * Created in onCreate before initViews, because initViews may call doLogin, which uses it at
     * once.
     */
    private LoginPresenter mLoginPresenter;
    @BindView(R.id.v_login_password_line)
    TextView linePwd;
    @BindView(R.id.v_login_account_line)
    TextView lineAccount;
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_login_password)
    EditText etPwd;
    @BindView(R.id.iv_login_def)
    ImageView ivLoginDef;
    @BindView(R.id.iv_login_pwd_visibles_status)
    ImageView ivPwdVisibleStatus;
    @BindView(R.id.tv_login_user)
    TextView tvLogin;
    /**
     * Read from the "login_out" key; true means the last session ended by logout, so the saved
     * password is not restored.
     */
    private boolean isLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a_login);
        // Binding must come before initViews, which reads every bound view.
        ButterKnife.bind(this);
        initToolbar();
        setStrictMode();
        mLoginPresenter = new LoginPresenter(this, this);
        initViews();
    }

    private void initViews() {
        String phone = SPUtils.get("login_phone", "");
        isLoginOut = SPUtils.get("login_out", false);
        // With no saved phone, nothing is restored and no automatic login happens, even if
        // "login_out" is false.
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
            if (!isLoginOut) {
                String pwd = SPUtils.get("login_pwd", "");
                etPwd.setText(pwd);
                // Auto-login goes straight to doLogin, so it does not pass through the agreement
                // check that the tv_login_user click performs.
                doLogin();
            }
        }
        // Listeners are attached after the fields are prefilled, so the setText calls above do not
        // reach onTextChanged and the login button keeps its layout state until the user types.
        etPwd.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etPwd.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);
        linePwd.setSelected(false);
        ivPwdVisibleStatus.setSelected(false);
        // Starts masked, matching the unselected eye icon set just above; the click handler
        // toggles both together.
        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//不可见

        boolean isPrivacyStatus = SPUtils.get("user_yx_privacy_status", false);
        // Only the confirm callback stores the flag, so until the user confirms, the dialog is
        // offered again each time this screen opens.
        if (!isPrivacyStatus)
            showPrivacyDialog();
    }

    private void showPrivacyDialog() {

        DialogHelper.getChoseTopDialog(this, getResources().getString(R.string.privacy), getResources().getString(R.string.str_user_tips), "同意并使用", "不同意", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                SPUtils.put("user_yx_privacy_status", true);
            }
        }).show();
    }

    @OnClick({R.id.ly_login_fogot_pwd, R.id.ly_login_def, R.id.tv_privacy_policy, R.id.tv_login_user, R.id.ly_register_in_login, R.id.tv_user_agreement, R.id.ly_login_pwd_visible_status})
    public void onClick(View view) {

        Intent intent;
        switch (view.getId()) {
            // Forgot-password and register both open InputPhoneActivity and are told apart by the
            // "type" extra: 1 here and 0 for register, while the account screen uses 2 for a
            // password change.
            case R.id.ly_login_fogot_pwd:
                switchActivity(1);
                break;
            case R.id.ly_register_in_login:
                switchActivity(0);
                break;
            case R.id.tv_user_agreement:
                // The agreement and policy links open the same viewer and pass a bundled asset
                // page in "p_url".
                intent = new Intent(this, PolicyPrivacyActivity.class);
                intent.putExtra("p_url", "file:///android_asset/user_protol.htm");
                startActivity(new Intent(intent));
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, PolicyPrivacyActivity.class);
                intent.putExtra("p_url", "file:///android_asset/policy_privacy_.htm");
                startActivity(new Intent(intent));
                break;
            case R.id.ly_login_def:
                PahoLogUtil.e(getClass().getName(), "ivLoginDef.isSelected: " + ivLoginDef.isSelected());
                // Toggles the agreement checkbox; its selected state is what the login click
                // checks.
                ivLoginDef.setSelected(!ivLoginDef.isSelected());
                break;
            case R.id.tv_login_user:
                if (!ivLoginDef.isSelected()) {
                    ToastUtil.showToast(this, "请先勾选同意隐私政策");
                    return;
                }
                doLogin();
                break;
            case R.id.ly_login_pwd_visible_status:
                PahoLogUtil.e("", "ivPwdVisibleStatus.isSelected : " + ivPwdVisibleStatus.isSelected());
                // The icon selection and the input type are flipped together: selected shows the
                // password as plain text, unselected masks it.
                boolean isSelected = !ivPwdVisibleStatus.isSelected();
                ivPwdVisibleStatus.setSelected(isSelected);
                etPwd.setInputType(isSelected ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                String text = etPwd.getText().toString();
                int length = !TextUtils.isEmpty(text) ? text.length() : 0;
                // Puts the cursor back at the end of the text after the input type change; an
                // empty field gives position 0.
                etPwd.setSelection(length);
                break;
        }

    }

    /**
     * type is forwarded unchanged as the "type" extra for InputPhoneActivity.
     */
    private void switchActivity(int type) {
        Intent intent = new Intent();
        intent.setClass(this, InputPhoneActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void setCountry(String code, String countryName) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than s, because this one listener is shared by the phone and
        // password fields.
        String phone = etPhone.getText().toString();
        String pwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            loginButtonStatus(true);
        } else {
            loginButtonStatus(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void modelResult(int what, Result result) {
        // Only codes 15 and 16 are handled; any other code leaves the loading indicator showing.
        switch (what) {
            case 15:
                LogUtils.e("登录成功");
                ProgressUtil.hideLoading();
                break;
            case 16:
                ProgressUtil.hideLoading();
                com.tuya.smart.utils.ToastUtil.shortToast(ALoginActivity.this, result.error);
                // Re-enables the button so the user can retry after a failed attempt.
                loginButtonStatus(true);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Highlights the underline of the focused field and clears the other one, so moving focus
        // between the two fields moves the highlight with it.
        if (v == etPhone) {
            lineAccount.setSelected(hasFocus);
            linePwd.setSelected(!hasFocus);
        } else if (v == etPwd) {
            linePwd.setSelected(hasFocus);
            lineAccount.setSelected(!hasFocus);
        }
    }

    private void doLogin() {
        // The guard tests whether the checkbox view is enabled, not whether it is selected.
        if (ivLoginDef.isEnabled()) {
            String phone = etPhone.getText().toString();
            // Passes an email or any entry exactly 11 characters long; a 10-character entry that
            // is not an email shows an error toast and returns before anything is saved or sent.
            if (!ValidatorUtil.isEmail(phone) && phone.length() != 11) {
                ToastUtil.shortToast(ALoginActivity.this, getString(R.string.ty_phone_num_error));
                return;
            }
            String pwd = etPwd.getText().toString();
            hideIMM();
            // Credentials and a cleared logout flag are saved before the request, so the next
            // launch logs in automatically even if this attempt fails.
            SPUtils.put("login_phone", phone);
            SPUtils.put("login_pwd", pwd);
            SPUtils.put("login_out", false);
            ProgressUtil.showLoading(this, R.string.logining);
            mLoginPresenter.login(phone, pwd);
        }
    }

    /**
     * Single place that enables or disables the login button.
     */
    private void loginButtonStatus(boolean status) {
        tvLogin.setEnabled(status);
    }

}
