// Stand-in for the vendor family service's extra facts about a home.
package com.tuya.smart.commonbiz.api.family.bean;

public class FamilyExtraInfoBean {
    private final boolean defaultHome;

    public FamilyExtraInfoBean(boolean defaultHome) {
        this.defaultHome = defaultHome;
    }

    /** Made by the cloud as the user's first home (not named by the user). */
    public boolean getDefaultHome() {
        return defaultHome;
    }
}
