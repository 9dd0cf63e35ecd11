// Stand-in for the vendor home SDK's gateway pairing factory (ActivatorApi.newTuyaGwActivator()).
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.ITuyaActivator;

public class GwActivatorFactory {
    public ITuyaGwSearcher newSearcher() {
        return new ITuyaGwSearcher();
    }

    /** Pairs the next simulated Zigbee sub-device in range under the given gateway. */
    public ITuyaActivator newSubDevActivator(TuyaGwSubDevActivatorBuilder b) {
        return StandInCloud.get().activator(StandInCloud.ZIGBEE, null, b.getDevId(), null, b.getTimeOut(), b.getListener());
    }
}
