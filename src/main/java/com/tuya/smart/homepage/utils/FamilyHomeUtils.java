package com.tuya.smart.homepage.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.api.family.bean.FamilyExtraInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

/**
 * What the home page shows for the current home.
 */
public class FamilyHomeUtils {
    /** The "add device / add scene" menu: only an admin of the current home may add. */
    public static boolean showHomeFuncManager(Activity activity, List<HomeBean> families, HomeBean current,
                                              FamilyExtraInfoBean extra) {
        return current != null && current.isAdmin();
    }

    /** A home the cloud made by default is complete once it has a place; a home the user made always is. */
    public static boolean isFamilyInfoCompleted(Activity activity, HomeBean current, FamilyExtraInfoBean extra) {
        if (current == null || extra == null || !extra.getDefaultHome()) {
            return true;
        }
        return !TextUtils.isEmpty(current.getGeoName());
    }
}
