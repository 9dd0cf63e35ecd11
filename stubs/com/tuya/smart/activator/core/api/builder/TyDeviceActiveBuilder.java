// Stand-in for the vendor activator core's pairing request: mode, listener, device, home, network, token.
package com.tuya.smart.activator.core.api.builder;

import android.content.Context;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.android.ble.api.ScanDeviceBean;

import java.util.List;

public class TyDeviceActiveBuilder {
    private TyDeviceActiveModeEnum activeModel;
    private long timeOut, homeId;
    private String gwId, token, ssid, password, uuid;
    private ITyDeviceActiveListener listener;
    private List<String> devList;
    private ScanDeviceBean scanDeviceBean;
    private List<SearchDeviceInfoBean> lightningSearchBeans;

    public TyDeviceActiveBuilder setActiveModel(TyDeviceActiveModeEnum activeModel) {
        this.activeModel = activeModel;
        return this;
    }

    public TyDeviceActiveModeEnum getActiveModel() {
        return activeModel;
    }

    /** Seconds. */
    public TyDeviceActiveBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    /** The gateway that sub-devices join. */
    public TyDeviceActiveBuilder setGwId(String gwId) {
        this.gwId = gwId;
        return this;
    }

    public String getGwId() {
        return gwId;
    }

    public TyDeviceActiveBuilder setListener(ITyDeviceActiveListener listener) {
        this.listener = listener;
        return this;
    }

    public ITyDeviceActiveListener getListener() {
        return listener;
    }

    public TyDeviceActiveBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    /** Devices that help the pairing (password-free: Wi-Fi devices; gateway router: gateways). */
    public TyDeviceActiveBuilder setDevList(List<String> devList) {
        this.devList = devList;
        return this;
    }

    public List<String> getDevList() {
        return devList;
    }

    /**
     * This stub drops the context and keeps no field for it, while the vendor builder stores the
     * context it is given.
     */
    public TyDeviceActiveBuilder setContext(Context context) {
        return this;
    }

    public TyDeviceActiveBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public TyDeviceActiveBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getPassword() {
        return password;
    }

    /** Bluetooth id (Bluetooth modes), or the id on an NB-IoT device's label. */
    public TyDeviceActiveBuilder setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public TyDeviceActiveBuilder setHomeId(long homeId) {
        this.homeId = homeId;
        return this;
    }

    public long getHomeId() {
        return homeId;
    }

    public TyDeviceActiveBuilder setScanDeviceBean(ScanDeviceBean scanDeviceBean) {
        this.scanDeviceBean = scanDeviceBean;
        return this;
    }

    public ScanDeviceBean getScanDeviceBean() {
        return scanDeviceBean;
    }

    /** What a lightning search found. */
    public TyDeviceActiveBuilder setLightningSearchBeans(List<SearchDeviceInfoBean> lightningSearchBeans) {
        this.lightningSearchBeans = lightningSearchBeans;
        return this;
    }

    public List<SearchDeviceInfoBean> getLightningSearchBeans() {
        return lightningSearchBeans;
    }

    @Override
    public String toString() {
        return "TyDeviceActiveBuilder{mode=" + activeModel + ", uuid=" + uuid + ", homeId=" + homeId + ", ssid=" + ssid
                + ", token=" + token + ", gwId=" + gwId + ", timeOut=" + timeOut + "}";
    }
}
