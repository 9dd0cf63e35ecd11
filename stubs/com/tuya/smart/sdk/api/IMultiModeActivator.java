// Stand-in for the vendor SDK's multi-mode activator type; MultiModeActivatorApi does the pairing.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.MultiModeActivatorBean;

public interface IMultiModeActivator {
    void startActivator(MultiModeActivatorBean b, IMultiModeActivatorListener l);

    void startBleActivator(MultiModeActivatorBean b, IMultiModeActivatorListener l);

    void startWifiEnable(MultiModeActivatorBean b, IMultiModeActivatorListener l);

    void stopActivator(String uuid);
}
