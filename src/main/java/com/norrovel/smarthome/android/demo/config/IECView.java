package com.norrovel.smarthome.android.demo.config;

/**
 * View of ECPresenter: the Wi-Fi name and password screen before pairing.
 */
public interface IECView {

    void setWifiSSID(String ssid);

    void setWifiPass(String pass);

    String getWifiPass();

    String getWifiSsId();

    void showNoWifi();

    void show5gTip();

    void hide5gTip();
}
