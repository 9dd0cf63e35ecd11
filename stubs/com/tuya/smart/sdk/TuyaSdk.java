// Stand-in for the vendor core SDK's entry point: the Application it was started with.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.api.MicroContext;

public class TuyaSdk {
    public static Application getApplication() {
        return MicroContext.getApplication();
    }

    public static TuyaEventBus getEventBus() {
        return TuyaEventBus.INSTANCE;
    }
}
