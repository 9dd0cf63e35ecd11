// Stand-in for the vendor family service's home-detail callback, which tells a cached answer apart.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

public abstract class ITuyaHomeResultCallbackEx {
    public abstract void onSuccess(HomeBean homeBean, boolean fromLocalCache);

    public abstract void onError(String errorCode, String errorMsg);
}
