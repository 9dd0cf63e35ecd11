// Stand-in for the vendor family service's answer to "which home is current".
package com.tuya.smart.commonbiz.api.family;

public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long homeId, String name);
}
