/*
 * Holds one invitation as the cloud's invitation list gives it: the invited name and role, the
 * admin flag, its code and id, how long it is valid, and which home and user it concerns. All
 * fields are plain get/set pairs with no checks, so any value written in comes back out as is,
 * including null strings and zero ids.
 */
package com.tuya.smart.family.base.bean;

/**
 * A waiting invitation of a home, as the cloud lists it.
 */
public class InvitationMemberBean {
    private boolean admin;
    private String name;
    private int dealStatus;
    private int role;
    /**
     * This is the code that FamilyMemberRemoteDataSource.getInvitationFamilyInfo takes to look up
     * the invited home.
     */
    private String invitationCode;
    /**
     * This is the key that the get, renew, cancel, update and process invitation calls of
     * FamilyMemberRemoteDataSource take.
     */
    private long invitationId;
    private long validTime;
    private long gid;
    private String uid;

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 1 waiting, 2 accepted, 3 refused. */
    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public long getInvitationId() {
        return invitationId;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public long getValidTime() {
        return validTime;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    /** The home's id. */
    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
