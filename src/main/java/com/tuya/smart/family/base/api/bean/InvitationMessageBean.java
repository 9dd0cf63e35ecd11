package com.tuya.smart.family.base.api.bean;

/**
 * An invitation to a home: its code and the text the inviter sends.
 */
public class InvitationMessageBean {
    private long invitationId;
    private String invitationCode;
    private long validTime;
    private String invitationMsgContent;

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public String getInvitationMsgContent() {
        return invitationMsgContent;
    }

    public void setInvitationMsgContent(String invitationMsgContent) {
        this.invitationMsgContent = invitationMsgContent;
    }

    @Override
    public String toString() {
        return "InvitationMessageBean{id=" + invitationId + ", code=" + invitationCode + ", text=" + invitationMsgContent + "}";
    }
}
