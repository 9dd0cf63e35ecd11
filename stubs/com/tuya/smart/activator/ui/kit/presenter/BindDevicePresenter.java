// Stand-in for the vendor activator UI kit's presenter base of a pairing page: the page, its view, and the
// Wi-Fi network and pairing token it was opened with (fragment arguments INTENT_CONFIG_DEV_SSID / _PASSWORD /
// _TOKEN). Subclasses do the pairing.
package com.tuya.smart.activator.ui.kit.presenter;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.android.mvp.presenter.BasePresenter;

public class BindDevicePresenter extends BasePresenter {
    protected final Activity mActivity;
    protected final IBindDeviceView mView;
    protected String mSsid, mPassword, mToken;
    protected boolean mCancelConfigDialog;

    public BindDevicePresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        mActivity = activity;
        mView = view;
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        mSsid = args.getString("INTENT_CONFIG_DEV_SSID", "");
        mPassword = args.getString("INTENT_CONFIG_DEV_PASSWORD", "");
        mToken = args.getString("INTENT_CONFIG_DEV_TOKEN", "");
    }

    public void startConfig() {
    }

    public void confirmStopConfig() {
    }

    public void stopConfig() {
    }

    public void onConfigFailure(String errorCode, String error) {
    }
}
