/*
 * Compares the counts last loaded against SmartResporityImpl.MAX_SCENES. The same limit applies to
 * manual scenes and to automations.
 */
package com.tuya.smart.scene.main.interactor.impl;

import com.tuya.smart.scene.main.data.SmartResporityImpl;
import com.tuya.smart.scene.main.interactor.SmartCreatInteractor;

public class SmartCreatInteractorImpl implements SmartCreatInteractor {
    private final SmartResporityImpl mRepository;

    public SmartCreatInteractorImpl(SmartResporityImpl repository) {
        mRepository = repository;
    }

    @Override
    public boolean checkSceneIsInLimit() {
        // The test is >=, so with a limit of 100, a count of 100 already returns true and 99
        // returns false.
        return mRepository.getSmartSceneCount() >= SmartResporityImpl.MAX_SCENES;
    }

    @Override
    public boolean checkMaunalIsInLimit() {
        return mRepository.getManualSceneCount() >= SmartResporityImpl.MAX_SCENES;
    }
}
