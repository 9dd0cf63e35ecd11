/*
 * Building the presenter reads the network extras and starts pairing right away. It fetches an
 * activator token for the current home, builds an activator from that token and the extras, and
 * passes the activator's steps, error and success on to the view. Each SDK callback first calls
 * isGone, which stops the activator and drops the answer once the screen is finishing. A home id
 * of 0 or a failed token fetch goes straight to the failure page, and no activator is built.
 */
package com.norrovel.smarthome.android.demo.config;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.family.FamilyManager;

/**
 * Pairs a Wi-Fi device into the current home as soon as it is created, with the network the
 * activity's intent names ("config_ssid", "config_password", "config_mode": 1 EZ, 0 AP).
 */
public class ECBindPresenter extends BasePresenter {
    //配网超时(秒), shorter than the waiting screen's own 120 s
    private static final long CONFIG_TIME_OUT = 100;

    private Activity mActivity;
    private IECBindView mView;
    private String mSsid;
    private String mPassword;
    /**
     * Taken from "config_mode"; it is 1 when the extra is absent.
     */
    private int mMode;
    /**
     * Set only once the token arrives. It is null before then and again after isGone has stopped
     * it.
     */
    private ITuyaActivator mActivator;

    public ECBindPresenter(Activity activity, IECBindView view) {
        this.mActivity = activity;
        this.mView = view;
        Intent intent = activity.getIntent();
        mSsid = intent.getStringExtra("config_ssid");
        mPassword = intent.getStringExtra("config_password");
        mMode = intent.getIntExtra("config_mode", 1);
        // Pairing starts inside the constructor, so the view must already accept calls such as
        // showFailurePage before construction returns.
        startConfig();
    }

    private void startConfig() {
        long homeId = FamilyManager.getInstance().getCurrentHomeId();
        // With no home id there is nothing to ask a token for, so the pairing fails at once.
        if (homeId == 0) {
            mView.showFailurePage();
            return;
        }
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(homeId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                // The token can arrive after the screen has closed; in that case no activator is
                // built or started.
                if (isGone()) return;
                // The token is requested for the current home, so the device is paired into that
                // home. The timeout and the network values all come from fields set before
                // startConfig ran.
                mActivator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                        .setContext(mActivity)
                        .setSsid(mSsid)
                        .setPassword(mPassword)
                        .setActivatorModel(mMode)
                        .setTimeOut(CONFIG_TIME_OUT)
                        .setToken(token)
                        .setListener(activatorListener));
                mActivator.start();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (isGone()) return;
                mView.showFailurePage();
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * startConfig hands it to the builder.
     */
    private ITuyaSmartActivatorListener activatorListener = new ITuyaSmartActivatorListener() {
        @Override
        public void onError(String errorCode, String errorMsg) {
            if (isGone()) return;
            mView.showFailurePage();
        }

        @Override
        public void onActiveSuccess(DeviceBean devResp) {
            if (isGone()) return;
            // The waiting screen takes the new device from the cache.
            CacherManager.getInstance().setDeviceBean(devResp);
            mView.showSuccessPage();
        }

        @Override
        public void onStep(String step, Object data) {
            if (isGone()) return;
            // Only these two step names reach the view; every other step is ignored.
            if ("device_find".equals(step)) {
                // String.valueOf turns a null payload into the text "null" rather than failing.
                mView.showDeviceFindTip(String.valueOf(data));
            } else if ("device_bind_success".equals(step)) {
                mView.showBindDeviceSuccessTip();
            }
        }
    };

    /**
     * The waiting screen does not stop this presenter; once it is closed the pairing is stopped
     * and its answers dropped.
     */
    private boolean isGone() {
        // While the activity is alive nothing is stopped. The first call after finishing stops the
        // activator; later calls find it null and just return true.
        if (!mActivity.isFinishing()) return false;
        if (mActivator != null) {
            mActivator.stop();
            mActivator = null;
        }
        return true;
    }
}
