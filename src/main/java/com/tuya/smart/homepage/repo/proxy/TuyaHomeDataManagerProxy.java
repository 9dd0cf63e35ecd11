package com.tuya.smart.homepage.repo.proxy;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

/**
 * The SDK's local data (its cached homes and devices).
 */
public class TuyaHomeDataManagerProxy implements IProxy<ITuyaHomeDataManager> {
    @Override
    public ITuyaHomeDataManager getRealSubject() {
        return TuyaHomeSdk.getDataInstance();
    }
}
