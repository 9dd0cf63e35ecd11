package com.tuya.smart.family.api.listener;

import java.util.List;

/**
 * Told when the current home's details were completed (name, place, rooms).
 */
public interface OnFamilyCompleteListener {
    void onFamilyUpdated(long homeId, String name, double lon, double lat, String geoName, List<String> rooms);
}
