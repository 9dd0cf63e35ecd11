package com.tuya.smart.homepage.repo.api;

import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.repo.proxy.IProxy;

/**
 * The home business line's repository: also the SDK's cached homes and single homes.
 */
public interface IHomeDevListRepo extends IDevListRepo {
    HomeBean getDevList(long homeId);

    IProxy<ITuyaHomeDataManager> getDataInstance();

    IProxy<ITuyaHome> getRelation(long homeId);
}
