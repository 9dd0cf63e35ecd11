// Stand-in for the vendor family service's observer of the current home (called on the main thread).
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.List;

public interface OnFamilyChangeExObserver {
    /** The user has no home left; hasInvite: an invitation waits. */
    void onNotifyNoneFamily(boolean hasInvite);

    void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean currentFamily);

    void onCurrentFamilyRemoved(long homeId, String homeName, boolean isSelfRemove);

    void onCurrentFamilyNameChanged(String name);

    void onFamilyShift(long homeId, String name);
}
