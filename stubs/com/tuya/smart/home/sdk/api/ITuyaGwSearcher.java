// Stand-in for the vendor home SDK's LAN gateway searcher.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

public class ITuyaGwSearcher {
    private IGwSearchListener listener;

    /** Reports each simulated gateway in range that is not bound yet, until unregistered. */
    public void registerGwSearchListener(IGwSearchListener l) {
        listener = l;
        StandInCloud c = StandInCloud.get();
        for (HgwBean gw : c.gatewaysInRange()) c.post(() -> {
            if (listener == l) l.onDevFind(gw);
        });
    }

    public void unRegisterGwSearchListener() {
        listener = null;
    }
}
