// Stand-in for the vendor activator core's pairing manager (TyDeviceActivator.newTyActiveManager()).
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;

public interface ITyActiveManager {
    void startActive(TyDeviceActiveBuilder builder);

    void stopActive();
}
