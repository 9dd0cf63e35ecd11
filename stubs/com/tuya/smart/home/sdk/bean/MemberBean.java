// Stand-in for the vendor home SDK's home member bean.
package com.tuya.smart.home.sdk.bean;

public class MemberBean {
    private final long memberId;
    private final long homeId;
    private final String account;
    private String nickName;
    private int role;
    private String uid;

    public MemberBean(long memberId, long homeId, String account, String nickName, int role) {
        this.memberId = memberId;
        this.homeId = homeId;
        this.account = account;
        this.nickName = nickName;
        this.role = role;
    }

    public long getMemberId() {
        return memberId;
    }

    public long getHomeId() {
        return homeId;
    }

    /** "86-" + phone number, or the e-mail address. */
    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** 0 member, 1 admin, 2 owner. */
    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /** 1 invited, 2 joined, 3 refused: the cloud lists joined members (invitations are kept apart). */
    public int getMemberStatus() {
        return 2;
    }

    /** The stand-in cloud keeps no avatars. */
    public String getHeadPic() {
        return null;
    }

    public boolean isAdmin() {
        return role >= 1;
    }

    /** The same member, also in a list fetched later (the member list screen finds it with indexOf). */
    @Override
    public boolean equals(Object o) {
        return o instanceof MemberBean && ((MemberBean) o).memberId == memberId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(memberId);
    }
}
