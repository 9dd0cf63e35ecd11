// Stand-in for the vendor SDK's handle on one device: DP commands, rename, removal, listener.
package com.tuya.smart.sdk.api;

public interface ITuyaDevice {
    void publishDps(String dps, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void unRegisterDevListener();

    void renameDevice(String name, IResultCallback callback);

    void renameDp(String dpId, String name, IResultCallback callback);

    void removeDevice(IResultCallback callback);

    void onDestroy();
}
