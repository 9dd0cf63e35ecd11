/*
 * Relays home switches from the family service to the scene pages' observers.
 * initSceneUseCaseListener looks up the family service and hooks the shift observer into it.
 * register and unregister edit the observer list, and onDestroy unhooks the shift observer and
 * empties the list. Home shifts are the one family event forwarded; the other family events are
 * received and ignored.
 */
package com.tuya.smart.domain.api;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.callback.ISceneListenerCallback;
import com.tuya.smart.home.sdk.bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the family service's home shifts on to the registered observers.
 */
class SceneListListenerUseCase implements ISceneListListenerUseCase {
    /**
     * Observers are kept in registration order. A callback added twice is told twice, and each
     * remove call drops one occurrence.
     */
    private final List<ISceneListenerCallback> observers = new ArrayList<>();
    /**
     * Stays null when the family service was not found, and onDestroy then skips the unhook.
     */
    private AbsFamilyService family;

    private final OnFamilyChangeExObserver shift = new OnFamilyChangeExObserver() {
        @Override
        public void onFamilyShift(long homeId, String name) {
            // Iterates a copy, so an observer that unregisters itself during the call causes no
            // ConcurrentModificationException.
            for (ISceneListenerCallback o : new ArrayList<>(observers)) o.onFamilyShift(homeId, name);
        }

        @Override
        public void onNotifyNoneFamily(boolean hasInvite) {
        }

        @Override
        public void onNotifyAvailableFamiliesChanged(List<HomeBean> families, HomeBean currentFamily) {
        }

        @Override
        public void onCurrentFamilyRemoved(long homeId, String homeName, boolean isSelfRemove) {
        }

        @Override
        public void onCurrentFamilyNameChanged(String name) {
        }
    };

    @Override
    public void initSceneUseCaseListener() {
        family = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (family != null) family.registerFamilyShiftObserver(shift);
    }

    @Override
    public void registerSceneListenerObserver(ISceneListenerCallback callback) {
        observers.add(callback);
    }

    @Override
    public void unRegisterSceneListenerObserver(ISceneListenerCallback callback) {
        observers.remove(callback);
    }

    @Override
    public void onDestroy() {
        if (family != null) family.unRegisterFamilyShiftObserver(shift);
        observers.clear();
    }
}
