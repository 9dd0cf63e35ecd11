// Stand-in for the vendor SDK's multi-mode pairing request.
package com.tuya.smart.sdk.bean;

public class MultiModeActivatorBean {
    private String devId, ssid, pwd, token, uuid, address, mac;
    private int deviceType;
    private long homeId, timeout, phase1Timeout;

    /** Wi-Fi set-up: the bound device; Zigbee pairing: the gateway. */
    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    /** Milliseconds. */
    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getPhase1Timeout() {
        return phase1Timeout;
    }

    public void setPhase1Timeout(long phase1Timeout) {
        this.phase1Timeout = phase1Timeout;
    }
}
