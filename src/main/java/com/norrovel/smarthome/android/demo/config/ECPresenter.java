package com.norrovel.smarthome.android.demo.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * Reads the Wi-Fi network the phone is on, which the device will be paired into.
 */
public class ECPresenter extends BasePresenter {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private Activity mActivity;
    private IECView mView;

    public ECPresenter(Activity activity, IECView view) {
        this.mActivity = activity;
        this.mView = view;
    }

    /**
     * Shows the current Wi-Fi name, with a tip when it is a 5 GHz network (the devices only join
     * 2.4 GHz); no Wi-Fi empties the name and says so.
     */
    public void checkWifiNetworkStatus() {
        WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (wifiManager != null && wifiManager.isWifiEnabled()) ? wifiManager.getConnectionInfo() : null;
        String ssid = info != null ? info.getSSID() : null;
        // The system quotes a UTF-8 name: "home" -> home.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        if (TextUtils.isEmpty(ssid) || UNKNOWN_SSID.equals(ssid)) {
            mView.setWifiSSID("");
            mView.showNoWifi();
            return;
        }
        mView.setWifiSSID(ssid);
        int frequency = info.getFrequency();
        if (frequency > 4900 && frequency < 5900) {
            mView.show5gTip();
        } else {
            mView.hide5gTip();
        }
    }

    /**
     * Opens the system Wi-Fi settings to join another network.
     */
    public void userOtherWifi() {
        mActivity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
