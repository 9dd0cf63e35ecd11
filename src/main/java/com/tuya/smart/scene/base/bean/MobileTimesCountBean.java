package com.tuya.smart.scene.base.bean;

/**
 * A paid notification package (voice calls or SMS) of the user, as the cloud reports it.
 */
public class MobileTimesCountBean {
    private int packageStatus;
    private String packageDesc;

    /** 1 bought and active, else not. */
    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }
}
