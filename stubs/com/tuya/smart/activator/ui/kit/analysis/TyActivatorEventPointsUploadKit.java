// Stand-in for the vendor activator UI kit's statistics upload: logs the event.
package com.tuya.smart.activator.ui.kit.analysis;

import com.tuya.smart.android.common.utils.L;

public class TyActivatorEventPointsUploadKit {
    private static final TyActivatorEventPointsUploadKit INSTANCE = new TyActivatorEventPointsUploadKit();

    public static TyActivatorEventPointsUploadKit getInstance() {
        return INSTANCE;
    }

    public void eventFinishBusinessFlow(int deviceCount, int flag) {
        L.d("ActivatorEventPoints", "pairing flow finished: " + deviceCount + " devices, flag " + flag);
    }
}
