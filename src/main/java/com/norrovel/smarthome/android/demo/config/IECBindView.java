package com.norrovel.smarthome.android.demo.config;

/**
 * View of ECBindPresenter: the waiting screen while a Wi-Fi device is paired.
 */
public interface IECBindView {

    /**
     * Paired; the new device is CacherManager's device bean.
     */
    void showSuccessPage();

    void showFailurePage();

    void showConnectPage();

    void setConnectProgress(float percent, int currentSecond);

    void showNetWorkFailurePage();

    void showBindDeviceSuccessTip();

    void showDeviceFindTip(String devId);

    void showConfigSuccessTip();

    void showBindDeviceSuccessFinalTip();

    void setAddDeviceName(String name);

    void showMainPage();

    void hideMainPage();

    void showSubPage();

    void hideSubPage();
}
