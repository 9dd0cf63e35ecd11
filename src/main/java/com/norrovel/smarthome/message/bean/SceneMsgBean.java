package com.norrovel.smarthome.message.bean;

/**
 * Scene event. Actions: 0 created, 1 deleted, 2 modified, 3 reload requested, 4 list reloaded.
 */
public class SceneMsgBean {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
