package com.tuya.smart.family.base.api.bean;

/**
 * A room of the home and whether a member may use it.
 */
public class RoomAuthBean {
    private long roomId;
    private String name;
    private boolean auth;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
