// Stand-in for the vendor stencil's event-bus subscriber to a request that lists refresh.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.UIUpdateEventModel;

public interface UIUpdateEvent {
    void onEventMainThread(UIUpdateEventModel model);
}
