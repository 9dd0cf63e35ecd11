// Stand-in for the vendor home SDK's home behind an invitation code (read from the cloud's JSON).
package com.tuya.sdk.home.bean;

public class InviteFamilyInfoBean {
    private long invitationId;
    private String homeName;

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }
}
