// Stand-in for the vendor home SDK's Wi-Fi (EZ / AP) pairing builder.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class ActivatorBuilder {
    private String ssid;
    private long timeOut;
    private String token;
    private ITuyaSmartActivatorListener listener;

    /**
     * This stub drops the context, password and model, which the SDK's builder stores; the SDK's
     * model setter takes an enum, not an int.
     */
    public ActivatorBuilder setContext(Context context) {
        return this;
    }

    public ActivatorBuilder setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public ActivatorBuilder setPassword(String password) {
        return this;
    }

    /** 1 = EZ, 0 = AP. */
    public ActivatorBuilder setActivatorModel(int activatorModel) {
        return this;
    }

    /** Seconds. */
    public ActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public ActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
