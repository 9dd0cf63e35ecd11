// Stand-in for the vendor activator UI kit's view of a pairing page.
package com.tuya.smart.activator.ui.kit.contract;

public interface IBindDeviceView {
    void showDeviceFindTip(String uuid);

    void showBindDeviceSuccessTip();

    void showSuccessView();
}
