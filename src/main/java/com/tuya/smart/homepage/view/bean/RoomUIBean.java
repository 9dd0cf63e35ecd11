package com.tuya.smart.homepage.view.bean;

/**
 * One room tab of the home page.
 */
public class RoomUIBean {
    private final long roomId;
    private final String name;

    public RoomUIBean(long roomId, String name) {
        this.roomId = roomId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + " (" + roomId + ")";
    }
}
