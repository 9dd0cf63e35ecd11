package com.norrovel.smarthome.rx.msg.bean;

/**
 * User event. Actions: 0 nickname changed (nick), 1 logged out, 2 close the signed-in screens.
 */
public class UserMsgBean {
    private int action;
    private String nick;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
