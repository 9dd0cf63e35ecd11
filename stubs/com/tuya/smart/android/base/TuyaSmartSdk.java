// Stand-in for the vendor base SDK's entry point; its event bus is the core SDK's one.
package com.tuya.smart.android.base;

import com.tuya.smart.sdk.TuyaEventBus;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaSmartSdk {
    public static TuyaEventBus getEventBus() {
        return TuyaSdk.getEventBus();
    }
}
