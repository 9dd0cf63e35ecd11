// Stand-in for the vendor SDK's pairing job (Wi-Fi, gateway or gateway sub-device).
package com.tuya.smart.sdk.api;

public interface ITuyaActivator {
    void start();

    void stop();

    void onDestroy();
}
