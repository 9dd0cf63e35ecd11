// Stand-in for the vendor home SDK's member request (built from its Builder through a hidden constructor).
package com.tuya.smart.home.sdk.bean;

public class MemberWrapperBean {
    private final String account;
    private final boolean admin;
    private final long homeId;
    private final String nickName;
    private final int role;
    private final long memberId;

    private MemberWrapperBean(Builder b) {
        account = b.account;
        admin = b.admin;
        homeId = b.homeId;
        nickName = b.nickName;
        role = b.role;
        memberId = b.memberId;
    }

    public String getAccount() {
        return account;
    }

    public boolean isAdmin() {
        return admin;
    }

    public long getHomeId() {
        return homeId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRole() {
        return role;
    }

    public long getMemberId() {
        return memberId;
    }

    public static class Builder {
        private String account;
        private boolean admin;
        private long homeId;
        private String nickName;
        private int role;
        private long memberId;

        public Builder() {
        }

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder setAdmin(boolean admin) {
            this.admin = admin;
            return this;
        }

        public Builder setHomeId(long homeId) {
            this.homeId = homeId;
            return this;
        }

        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }

        /**
         * This stub ignores the country code, which the SDK's builder stores on the bean.
         */
        public Builder setCountryCode(String countryCode) {
            return this;
        }

        /**
         * This stub also ignores the auto-accept flag, which the SDK's builder stores.
         */
        public Builder setAutoAccept(boolean autoAccept) {
            return this;
        }

        public Builder setRole(int role) {
            this.role = role;
            return this;
        }

        public Builder setMemberId(long memberId) {
            this.memberId = memberId;
            return this;
        }

        public MemberWrapperBean build() {
            return new MemberWrapperBean(this);
        }
    }
}
