// Stand-in for the vendor family service's answer to "which home is current", when asked to pick one.
package com.tuya.smart.commonbiz.api.family;

public interface OnCurrentFamilyDefaultGetter extends OnCurrentFamilyGetter {
}
