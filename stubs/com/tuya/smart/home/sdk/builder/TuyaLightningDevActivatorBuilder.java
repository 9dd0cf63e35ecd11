// Stand-in for the vendor home SDK's builder of "lightning" pairing.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.sdk.api.ITuyaDevActivatorListener;

import java.util.List;

public class TuyaLightningDevActivatorBuilder {
    private List<SearchDeviceInfoBean> lightningSearchBeanList;
    private String token;
    private ITuyaDevActivatorListener listener;

    public TuyaLightningDevActivatorBuilder setLightningSearchBeanList(List<SearchDeviceInfoBean> list) {
        this.lightningSearchBeanList = list;
        return this;
    }

    public List<SearchDeviceInfoBean> getLightningSearchBeanList() {
        return lightningSearchBeanList;
    }

    /** Seconds. */
    public TuyaLightningDevActivatorBuilder setTimeOut(long timeOut) {
        // This stub drops the timeout, which the SDK's builder stores.
        return this;
    }

    public TuyaLightningDevActivatorBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public TuyaLightningDevActivatorBuilder setListener(ITuyaDevActivatorListener listener) {
        this.listener = listener;
        return this;
    }

    public ITuyaDevActivatorListener getListener() {
        return listener;
    }
}
