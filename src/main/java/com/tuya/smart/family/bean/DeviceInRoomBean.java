/*
 * Holds one device or group in a room, filled through setters. displayOrder is the one field with
 * a getter, so it is the only value read back through this class.
 */
package com.tuya.smart.family.bean;

/**
 * A device or a device group in a room, as the family pages list it.
 */
public class DeviceInRoomBean {
    private String roomName;
    private String id;
    private String name;
    /**
     * Stored as given; nothing here checks its value.
     */
    private int type;
    private String iconUrl;
    private int displayOrder;

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
