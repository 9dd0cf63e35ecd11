// Stand-in for the vendor home SDK's LAN gateway searcher.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.home.sdk.cloud.StandInCloud;

public class GwSearcher {
    /** Reports each simulated gateway in range that is not bound yet. */
    public void registerGwSearchListener(IGwSearchListener l) {
        StandInCloud c = StandInCloud.get();
        for (HgwBean gw : c.gatewaysInRange()) c.post(() -> l.onDevFind(gw));
    }
}
