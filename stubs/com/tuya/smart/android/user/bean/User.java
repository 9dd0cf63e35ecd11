// Stand-in for the vendor user SDK's signed-in user bean.
package com.tuya.smart.android.user.bean;

import java.util.Map;

public class User {
    private final String uid;
    private final String mobile;
    private final String email;
    private String nickName;
    private final String phoneCode;
    private int tempUnit;
    private Map<String, Object> extras;

    /** tempUnit: 1 Celsius, 2 Fahrenheit; extras: the account's server-side settings ("setting", "developer"). */
    public User(String uid, String mobile, String email, String nickName, String phoneCode, int tempUnit,
                Map<String, Object> extras) {
        this.uid = uid;
        this.mobile = mobile;
        this.email = email;
        this.nickName = nickName;
        this.phoneCode = phoneCode;
        this.tempUnit = tempUnit;
        this.extras = extras;
    }

    /** The country calling code of the account's region, e.g. "86". */
    public String getPhoneCode() {
        return phoneCode;
    }

    /** How the account was made: 0, by phone or e-mail (the stand-in cloud has no third-party sign-in). */
    public int getRegFrom() {
        return 0;
    }

    /** The nickname at the third-party service the account was made with; none here. */
    public String getSnsNickname() {
        return null;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public Map<String, Object> getExtras() {
        return extras;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
