// Stand-in for the vendor home SDK's invitation message bean.
package com.tuya.sdk.home.bean;

public class InviteMessageBean {
    private final String invitationMsgContent;

    public InviteMessageBean(String invitationMsgContent) {
        this.invitationMsgContent = invitationMsgContent;
    }

    public String getInvitationMsgContent() {
        return invitationMsgContent;
    }
}
