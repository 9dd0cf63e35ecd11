/*
 * Holds an action code and a home id as a plain mutable value object.
 */
package com.norrovel.smarthome.message.bean;

public class HomeMsgBean {
    private int action;
    private long homeId;

    public HomeMsgBean() {
    }

    /**
     * The no-argument constructor and this one both leave homeId at 0.
     */
    public HomeMsgBean(int action) {
        this.action = action;
    }

    public HomeMsgBean(int action, long homeId) {
        this.action = action;
        this.homeId = homeId;
    }

    public int getAction() {
        return action;
    }


    public void setAction(int action) {
        this.action = action;
    }


    public long getHomeId() {
        return homeId;
    }


    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }
}
