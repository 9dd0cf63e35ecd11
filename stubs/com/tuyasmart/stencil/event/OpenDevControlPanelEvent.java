// Stand-in for the vendor stencil's event-bus subscriber to a request to open a device's control panel.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;

public interface OpenDevControlPanelEvent {
    void onEventMainThread(DevControlPanelEventModel model);
}
