// Stand-in for the vendor home SDK's "lightning" activator (ActivatorApi.newLightningActivator()).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.TuyaLightningDevActivatorBuilder;

public interface ITuyaLightningActivator {
    void startActive(TuyaLightningDevActivatorBuilder builder);

    void stopActive();
}
