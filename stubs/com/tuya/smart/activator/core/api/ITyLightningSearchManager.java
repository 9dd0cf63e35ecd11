// Stand-in for the vendor activator core's "lightning" search (Wi-Fi devices announced through the cloud).
package com.tuya.smart.activator.core.api;

import com.tuya.smart.activator.core.api.bean.SearchDeviceInfoBean;
import com.tuya.smart.activator.core.api.callback.IDataResponse;

import java.util.List;

public interface ITyLightningSearchManager {
    void startSearch(List<String> serverIds, long timeout, long interval, IDataResponse<SearchDeviceInfoBean> response);

    void stopSearch();
}
