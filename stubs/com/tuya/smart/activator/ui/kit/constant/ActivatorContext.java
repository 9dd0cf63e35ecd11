// Stand-in for the vendor activator UI kit's pairing context: what the user chose, for the pages that follow.
package com.tuya.smart.activator.ui.kit.constant;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;

/**
 * Keeps the choices in static fields shared by all callers; setFromBleWifiScanPop discards its
 * argument.
 */
public class ActivatorContext {
    private static CategoryLevelThirdBean targetCategory;
    private static boolean justSupportEzOrApMode;
    private static String currentGatewayId;

    public static void setTargetActivatorCategory(CategoryLevelThirdBean target) {
        targetCategory = target;
    }

    public static CategoryLevelThirdBean getTargetActivatorCategory() {
        return targetCategory;
    }

    public static void setFromBleWifiScanPop(boolean fromPop) {
    }

    public static void setJustSupportEzOrApMode(boolean justEzOrAp) {
        justSupportEzOrApMode = justEzOrAp;
    }

    public static boolean getJustSupportEzOrApMode() {
        return justSupportEzOrApMode;
    }

    public static void setCurrentGatewayId(String gwId) {
        currentGatewayId = gwId;
    }

    public static String getCurrentGatewayId() {
        return currentGatewayId;
    }
}
