package com.tuya.smart.family.api;

import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The family module's service: passes "home completed" and "home left" events on to the listeners the
 * other modules registered. The host registers an instance under this class's name.
 */
public abstract class AbsFamilyBusinessService {
    private final List<OnFamilyCompleteListener> completeListeners = new ArrayList<>();
    private final List<OnLeaveFamilyListener> leaveListeners = new ArrayList<>();

    public void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address, List<String> rooms) {
        for (OnFamilyCompleteListener l : new ArrayList<>(completeListeners)) {
            l.onFamilyUpdated(homeId, name, lon, lat, address, rooms);
        }
    }

    public void sendLeaveFamilyEvent(long homeId) {
        for (OnLeaveFamilyListener l : new ArrayList<>(leaveListeners)) {
            l.onLeaveFamily(homeId);
        }
    }

    /**
     * Whether the module's "you have no home" page is in front. This app has no such page, so never.
     */
    public boolean noFamilyActivityInTop() {
        return false;
    }

    public void registerFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.add(listener);
    }

    public void unregisterFamilyCompleteListener(OnFamilyCompleteListener listener) {
        completeListeners.remove(listener);
    }

    public void registerLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.add(listener);
    }

    public void unregisterLeaveFamilyListener(OnLeaveFamilyListener listener) {
        leaveListeners.remove(listener);
    }
}
