package com.norrovel.smarthome.message.bean;

/**
 * Room event. Actions: 0 room added to the edited home, 1 room deleted from it, 2 room renamed,
 * 3 device added to a room, 4 device removed from a room, 5 device moved, 6 room added to or deleted
 * from the current home.
 */
public class RoomMsgBean {
    private int action;
    private long roomId;
    private String name;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No subscriber reads which device moved, so it is not kept.
     */
    public void setDevId(String devId) {
    }
}
