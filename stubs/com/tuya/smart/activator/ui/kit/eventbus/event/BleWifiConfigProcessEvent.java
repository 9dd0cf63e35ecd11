// Stand-in for the vendor activator UI kit's event-bus subscriber of pairing results.
package com.tuya.smart.activator.ui.kit.eventbus.event;

public interface BleWifiConfigProcessEvent {
    void onEvent(ConfigProcessEventModel model);
}
