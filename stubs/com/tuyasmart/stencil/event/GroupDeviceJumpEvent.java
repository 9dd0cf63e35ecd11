// Stand-in for the vendor stencil's event-bus subscriber to a tap that opens a device group's panel.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;

public interface GroupDeviceJumpEvent {
    void onEvent(GroupDeviceJumpEventModel model);
}
