// Stand-in for the vendor home SDK's home bean (detail: rooms and devices; role of the signed-in user).
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class HomeBean {
    private final long homeId;
    private String name;
    private final int role;
    private List<RoomBean> rooms;
    private final List<DeviceBean> deviceList;
    private String geoName;
    private double lon, lat;

    public HomeBean(long homeId, String name, int role, List<RoomBean> rooms, List<DeviceBean> deviceList) {
        this.homeId = homeId;
        this.name = name;
        this.role = role;
        this.rooms = rooms;
        this.deviceList = deviceList;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 2 owner, 1 admin, 0 member. */
    public int getRole() {
        return role;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomBean> rooms) {
        this.rooms = rooms;
    }

    public List<DeviceBean> getDeviceList() {
        return deviceList;
    }

    public void setLocation(String geoName, double lon, double lat) {
        this.geoName = geoName;
        this.lon = lon;
        this.lat = lat;
    }

    public String getGeoName() {
        return geoName;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public boolean isAdmin() {
        return role >= 1;
    }

    /** The stand-in cloud keeps no home picture. */
    public String getBackground() {
        return null;
    }

    /** The signed-in user's state in the home: 1 invited, 2 joined (a listed home is always joined). */
    public int getHomeStatus() {
        return 2;
    }

    /** Who invited the user, while the invitation waits (none: a listed home is joined). */
    public String getInviteName() {
        return null;
    }
}
