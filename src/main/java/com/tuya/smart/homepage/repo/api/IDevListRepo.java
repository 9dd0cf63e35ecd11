/*
 * Two ways to load a home with its devices; both answer through IDevDataCallback, whose success
 * also says whether the data came from the local cache.
 */
package com.tuya.smart.homepage.repo.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

/**
 * Loads the current home with its devices.
 */
public interface IDevListRepo {
    void refreshDevList(IDevDataCallback cb);

    void fetchDevList(IDevDataCallback cb, boolean isNeedLocalData);

    interface IDevDataCallback {
        void onSuccess(HomeBean homeBean, boolean isLoadFromLocalCache);

        void onError(String errorCode, String errorMsg);
    }
}
