package com.tuya.smart.family.member.domain.bean;

/**
 * What a member page sends to add or change a member.
 */
public class MemberWrapperBean {
    private long homeId;
    private long memberId;
    private String nickName;
    private String account;
    private int role;

    public long getHomeId() {
        return homeId;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** Phone number or e-mail of the member's account. */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /** 0 member, 1 admin, 2 owner. */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
