// Stand-in for the vendor home SDK's room bean (with the app's selection flag).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class RoomBean {
    private long roomId;
    private String name;
    private List<DeviceBean> deviceList;
    private boolean sel;

    public RoomBean() {
    }

    public RoomBean(long roomId, String name, List<DeviceBean> deviceList) {
        this.roomId = roomId;
        this.name = name;
        this.deviceList = deviceList;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    /** The stand-in cloud keeps no room pictures. */
    public String getBackground() {
        return null;
    }

    /** The stand-in cloud keeps no device groups. */
    public List<GroupBean> getGroupList() {
        return new java.util.ArrayList<>();
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
