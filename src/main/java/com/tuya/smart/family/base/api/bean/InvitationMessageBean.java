package com.tuya.smart.family.base.api.bean;

/**
 * An invitation to a home: the code the invited user joins with.
 */
public class InvitationMessageBean {
    private String invitationCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
