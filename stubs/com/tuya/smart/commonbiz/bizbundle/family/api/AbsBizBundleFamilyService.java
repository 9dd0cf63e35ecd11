// Stand-in for the vendor app shell's family service: knows the family the user works in.
package com.tuya.smart.commonbiz.bizbundle.family.api;

public abstract class AbsBizBundleFamilyService {
    public abstract void shiftCurrentFamily(long homeId, String homeName);

    public abstract long getCurrentHomeId();
}
