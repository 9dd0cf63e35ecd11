package com.norrovel.smarthome.message.bean;

import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

/**
 * Member-list event. Action 1: the members of the home were (re)loaded.
 */
public class MemberMsgBean {
    private int action;
    private List<MemberBean> list;

    public MemberMsgBean(int action, List<MemberBean> list) {
        this.action = action;
        this.list = list;
    }

    public int getAction() {
        return action;
    }

    public List<MemberBean> getList() {
        return list;
    }
}
