/*
 * Holds a home as the family pages fill it: name, address, background, status, id, coordinates,
 * inviter name and rooms. Only name, id and rooms are read back here, and toString prints a log
 * line.
 */
package com.tuya.smart.family.bean;

import java.util.List;

/**
 * A home, as the family pages show it.
 */
public class FamilyBean {
    private String familyName;
    private String address;
    private String background;
    private int familyStatus;
    private long homeId;
    private double lat;
    private double lon;
    private String inviteName;
    /**
     * Kept as the reference given to setRooms; it may be null, and toString then prints null.
     */
    private List<TRoomBean> rooms;

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFamilyStatus(int familyStatus) {
        this.familyStatus = familyStatus;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public List<TRoomBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<TRoomBean> rooms) {
        this.rooms = rooms;
    }

    @Override
    public String toString() {
        // For example, id 5, name Home, no address and one room Kitchen with two devices give
        // FamilyBean{id=5, name=Home, address=null, rooms=[Kitchen 2 devices]}.
        return "FamilyBean{id=" + homeId + ", name=" + familyName + ", address=" + address + ", rooms=" + rooms + "}";
    }
}
