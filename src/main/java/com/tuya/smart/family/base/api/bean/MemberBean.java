/*
 * Holds a joined member or a waiting invitation as the family pages fill it: name, account, role,
 * status, home and member ids, avatar address and user id, plus an invitation's code, id and
 * validity. admin, homeId, headUrl and validTime have setters only, so this class writes them but
 * never reads them back. toString builds a short log line.
 */
package com.tuya.smart.family.base.api.bean;

/**
 * A home member, or a waiting invitation, as the family pages show it.
 */
public class MemberBean {
    private String memberName;
    private String account;
    /**
     * admin is kept beside role, which has its own admin value 1; nothing here keeps the two in
     * step.
     */
    private boolean admin;
    private long homeId;
    private long memberId;
    private String headUrl;
    private String uid;
    private int memberStatus;
    private int role;
    private String invitationCode;
    private long invitationId;
    private long validTime;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** 1 invited (waiting), 2 joined, 3 refused. */
    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    /** 0 member, 1 admin, 2 owner. */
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

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        // For example, name Guest, account null, role 0, status 1 and a null invitationCode print
        // MemberBean{name=Guest, account=null, role=0, status=1}. A non-null code adds ",
        // invitationCode=" and the code before the closing brace, and null names or accounts print
        // as null.
        return "MemberBean{name=" + memberName + ", account=" + account + ", role=" + role + ", status=" + memberStatus
                + (invitationCode == null ? "" : ", invitationCode=" + invitationCode) + "}";
    }
}
