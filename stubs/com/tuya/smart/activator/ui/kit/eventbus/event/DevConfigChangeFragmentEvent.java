// Stand-in for the vendor activator UI kit's event-bus subscriber of "switch the pairing page" events.
package com.tuya.smart.activator.ui.kit.eventbus.event;

import com.tuya.smart.activator.ui.kit.eventbus.model.DevConfigSwitchFragmentEventModel;

public interface DevConfigChangeFragmentEvent {
    void onEventMainThread(DevConfigSwitchFragmentEventModel model);
}
