/*
 * A presenter that is handed an EnergyManagementApi, gives it back, and handles the
 * energy-management click.
 */
package com.tuya.smart.homepage.api;

import com.tuya.smart.homepage.energy.management.api.EnergyManagementApi;

public interface IEnergyManagementApiPresenter {
    void onEnergyManagementClick();

    void setEnergyManagementApi(EnergyManagementApi energyManagementApi);

    EnergyManagementApi getEnergyManagementApi();
}
