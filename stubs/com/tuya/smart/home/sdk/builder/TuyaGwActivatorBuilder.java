// Stand-in for the vendor home SDK's gateway pairing builder.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder {
    private long timeOut;
    private String token;
    private HgwBean hgwBean;
    private ITuyaSmartActivatorListener listener;

    /**
     * This stub ignores the context, which the SDK's builder stores.
     */
    public TuyaGwActivatorBuilder setContext(Context context) {
        return this;
    }

    /** Seconds. */
    public TuyaGwActivatorBuilder setTimeOut(long timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public TuyaGwActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public TuyaGwActivatorBuilder setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
        return this;
    }

    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public String getToken() {
        return token;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public ITuyaSmartActivatorListener getListener() {
        return listener;
    }
}
