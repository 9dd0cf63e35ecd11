package com.tuya.smart.homepage.energy.management.api;

import android.app.Activity;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

/**
 * The energy-management module's entrance on the home page.
 */
public interface EnergyManagementApi {
    /** Whether the home has what the energy page needs; callback may be null. */
    void checkHomeEnergyManagementEntrance(long homeId, ITuyaDataCallback<Boolean> callback);

    void gotoHomeEnergyManagement(Activity activity);
}
