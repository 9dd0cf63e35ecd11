/*
 * Contract for a switch screen: show the on or off state, error and removal tips, and network
 * changes, and refresh the title or device info.
 */
package com.norrovel.smarthome.android.demo.device;

public interface ISwitchView {
    void showOpenView();
    void showCloseView();
    void showErrorTip();
    void showRemoveTip();

    /**
     * status:true on
     * status:false off
     * @param isOn
     */
    void statusChangedTip(boolean isOn);
    void changeNetworkErrorTip(boolean isOnLine);
    void updateTitle(String name);
    void devInfoUpdateView();

}
