// Stand-in for the vendor home SDK's answer to adding a home: its id (read from the cloud's JSON).
package com.tuya.sdk.home.bean;

public class HomeResponseBean {
    private long gid;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }
}
