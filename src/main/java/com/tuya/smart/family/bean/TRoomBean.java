/*
 * Holds a room's id, name, background and devices, set through setters and read only by toString.
 */
package com.tuya.smart.family.bean;

import java.util.List;

/**
 * A room with its devices and groups, as the family pages show it.
 */
public class TRoomBean {
    private long roomId;
    private String name;
    private String background;
    private List<DeviceInRoomBean> ids;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setIds(List<DeviceInRoomBean> ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        // For Kitchen, null ids print Kitchen, two entries print Kitchen 2 devices, and an empty
        // list prints Kitchen 0 devices.
        return name + (ids == null ? "" : " " + ids.size() + " devices");
    }
}
