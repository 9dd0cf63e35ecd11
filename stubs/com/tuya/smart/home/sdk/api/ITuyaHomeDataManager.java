// Stand-in for the vendor home SDK's interface of its local data (DataApi is the stand-in's).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;

public interface ITuyaHomeDataManager {
    HomeBean getHomeBean(long homeId);
}
