// Stand-in for the vendor home SDK's API on one room (what TuyaHomeSdk.newRoomInstance(id) answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;

public class RoomApi {
    private final StandInCloud c = StandInCloud.get();
    private final long roomId;

    public RoomApi(long roomId) {
        this.roomId = roomId;
    }

    public void updateRoom(String name, IResultCallback cb) {
        c.answer(() -> c.updateRoom(roomId, name), r -> cb.onSuccess(), cb::onError);
    }

    /** Moves the device into this room (out of any other). */
    public void addDevice(String devId, IResultCallback cb) {
        c.answer(() -> c.roomAddDevice(roomId, devId), r -> cb.onSuccess(), cb::onError);
    }

    public void removeDevice(String devId, IResultCallback cb) {
        c.answer(() -> c.roomRemoveDevice(roomId, devId), r -> cb.onSuccess(), cb::onError);
    }
}
