package com.tuya.smart.homepage.view.api;

/**
 * What the home page presenter tells a home-page view.
 */
public interface IHomeListView {
    void loadStart();

    void loadFinish();

    void onNetworkStatusChange(boolean isNetworkOn);

    void updateFamilyName(String familyName);

    void showUpdateBt(boolean hasNewVersion);

    /** Whether the "add" menu shows. */
    void updateToolbar(boolean isShow);

    /** Whether the home's details are complete (else the page asks for them). */
    void updateDashboard(boolean isShow);

    void updateHeadPic();

    void onFamilyUpdated();

    void setIpcPreviewVisible(boolean isShow);

    void startDeviceDiscovery();

    void onRequestFailure(String errorCode, String errorMsg);

    void finishActivity();

    void showToast(String msg);

    void showToast(int res);

    void showLoading();

    void showLoading(int res);

    void hideLoading();

    boolean isForeground();
}
