// Stand-in for the vendor user SDK's signed-in user bean.
package com.tuya.smart.android.user.bean;

public class User {
    private final String uid;
    private final String mobile;
    private final String email;
    private final String nickName;

    public User(String uid, String mobile, String email, String nickName) {
        this.uid = uid;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    /** "86-" + phone number, or null for an e-mail account. */
    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }
}
