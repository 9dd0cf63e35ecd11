// Stand-in for the vendor family service's observer, second version: also told when no home is left.
package com.tuya.smart.commonbiz.api.family;

public interface OnFamilyChangeExObserver2 extends OnFamilyChangeExObserver {
    void onNotifyNoneFamily();
}
