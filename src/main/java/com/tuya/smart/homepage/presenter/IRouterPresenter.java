package com.tuya.smart.homepage.presenter;

/**
 * The pages the home page opens.
 */
public interface IRouterPresenter {
    void gotoSpeech();

    void gotoNetCheck();

    void gotoEmptyFamily(boolean whenFamilyRemove);

    void onNotifyPullRefresh();

    void gotoPersonalInfo();
}
