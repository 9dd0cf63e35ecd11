package com.norrovel.smarthome.android.demo.family;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;

/**
 * The current home, as CacherManager holds it.
 */
public class FamilyManager {

    private static FamilyManager instance;

    public static FamilyManager getInstance() {
        if (instance == null) {
            instance = new FamilyManager();
        }
        return instance;
    }

    /**
     * Null before a home is loaded.
     */
    public HomeBean getCurrentHome() {
        return CacherManager.getInstance().getCurHome();
    }

    /**
     * 0 when there is no current home.
     */
    public long getCurrentHomeId() {
        return CacherManager.getInstance().getCurHomeId();
    }
}
