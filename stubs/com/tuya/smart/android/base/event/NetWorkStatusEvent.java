// Stand-in for the vendor base SDK's event-bus subscriber to network changes.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel model);
}
