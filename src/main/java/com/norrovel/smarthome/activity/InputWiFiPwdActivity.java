/*
 * Collects the Wi-Fi password for the network shown on screen and passes SSID and password to
 * SearchingDeviceActivity to start device setup. ECPresenter is created in onCreate and asked to
 * check the Wi-Fi state on every resume. It answers through the IECView callbacks such as
 * setWifiSSID, showNoWifi and show5gTip. When the reported SSID matches the one saved at the last
 * "next" tap, the saved password is filled in again. A successful result from the searching screen
 * is passed on to this screen's caller, and this screen then closes.
 */
package com.norrovel.smarthome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tuya.smart.mqttclient.mqttv3.logging.PahoLogUtil;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.activity.add.dev.SearchingDeviceActivity;
import com.norrovel.smarthome.android.demo.base.activity.BaseActivity;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.android.demo.config.ECPresenter;
import com.norrovel.smarthome.android.demo.config.IECView;
import com.norrovel.smarthome.utils.LogUtils;
import com.norrovel.smarthome.utils.SPUtils;

/**
 * @Description :输入wifi 密码页面
 */

public class InputWiFiPwdActivity extends BaseActivity implements IECView {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.et_wifi_pswd)
    EditText etPwd;
    @BindView(R.id.iv_wifi_pwd_show_status)
    ImageView ivPwdShowStatus;

    /**
     * Created in onCreate with this activity as both context and view. onResume calls it without a
     * null check, so it must be set before the first resume.
     */
    private ECPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_wifi_pwd);
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        presenter = new ECPresenter(this, this);

        initViews();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.str_input_wifi_pwd));
        // The eye icon's selected state doubles as the "password visible" flag, and it starts as
        // hidden.
        ivPwdShowStatus.setSelected(false);
    }

    @OnClick({R.id.ly_titlebar_back, R.id.tv_input_wifi_pwd_next, R.id.ly_change_wifi, R.id.fl_pwd_eye})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ly_titlebar_back:
                finish();
                break;
            case R.id.fl_pwd_eye:
                // A selected icon means the password is currently visible, so this click switches
                // to the masked type; an unselected icon switches to the visible type.
                boolean isSelected = ivPwdShowStatus.isSelected();
                etPwd.setInputType(isSelected ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD :
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivPwdShowStatus.setSelected(!ivPwdShowStatus.isSelected());
                // Puts the cursor back at the end of the text after the input type change; this is
                // skipped when the field is empty.
                String pwdText = etPwd.getText().toString();
                if (!TextUtils.isEmpty(pwdText))
                    etPwd.setSelection(pwdText.length());
                break;
            case R.id.ly_change_wifi:
                if (presenter != null) {
                    presenter.userOtherWifi();
                }
                break;
            case R.id.tv_input_wifi_pwd_next:
                // The password is trimmed before it is sent, while getWifiPass returns the
                // untrimmed text.
                String pwd = etPwd.getText().toString().trim();
                String ssid = tvWifiName.getText().toString();

                //发现设备页面（等待进入）
                Intent intent = new Intent(InputWiFiPwdActivity.this, SearchingDeviceActivity.class);
                // Request code 100 below is the one matched in onActivityResult.
                intent.putExtra("operation_type", 1);
                intent.putExtra("config_password", pwd);
                intent.putExtra("config_ssid", ssid);
                intent.putExtra("config_mode", 1);
                startActivityForResult(intent, 100);
                // Both values are remembered so that setWifiSSID can refill the password when the
                // same network is reported later.
                SPUtils.put("wifi_cfg_ssid",ssid);
                SPUtils.put("wifi_cfg_pwd",pwd);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the shown network is refreshed after the user
        // leaves and comes back.
        presenter.checkWifiNetworkStatus();
    }

    @Override
    public void setWifiSSID(String ssid) {
        tvWifiName.setText(ssid);
        String wifi_cfg_ssid = SPUtils.get("wifi_cfg_ssid", "");
        if (!TextUtils.isEmpty(wifi_cfg_ssid)&&!TextUtils.isEmpty(ssid)){
            if (wifi_cfg_ssid.equals(ssid)){
                String wifi_cfg_pwd =SPUtils.get("wifi_cfg_pwd", "");
                etPwd.setText(wifi_cfg_pwd);
            }
        }

    }

    @Override
    public void setWifiPass(String wifiPass) {
        etPwd.setText(wifiPass);
    }

    @Override
    public String getWifiPass() {
        return etPwd.getText().toString();
    }

    @Override
    public String getWifiSsId() {
        return tvWifiName.getText().toString();
    }

    @Override
    public void showNoWifi() {
        ToastUtil.showToast(this, getResources().getString(R.string.ty_ez_current_no_wifi));
    }

    @Override
    public void show5gTip() {
        ToastUtil.showToast(this, getResources().getString(R.string.ez_notSupport_5G_tip));
    }

    @Override
    public void hide5gTip() {
        LogUtils.e("hide5gTip 5G提示。。。。。");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PahoLogUtil.e("InputWiFiPwdActivity", "resultCode: " + resultCode + ",requestCode: " + requestCode);
        if (resultCode == RESULT_OK){
            if (requestCode == 100){
                setResult(resultCode);
                finish();
            }
        }
    }
}
