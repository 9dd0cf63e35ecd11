/*
 * Forwards each detail check straight to the repository with the same callback, so views get the
 * repository's failure codes (1 or 0) unchanged.
 */
package com.tuya.smart.scene.logs.interactor.impl;

import com.tuya.smart.scene.logs.data.impl.SceneAndAutoRepositoryImpl;
import com.tuya.smart.scene.logs.interactor.SceneAndAutoInteractor;

public class SceneAndAutoInteractorImpl implements SceneAndAutoInteractor {
    private final SceneAndAutoRepositoryImpl mRepository;

    /**
     * The repository is passed in rather than built here, so this class holds no state of its own
     * beyond that reference.
     */
    public SceneAndAutoInteractorImpl(SceneAndAutoRepositoryImpl repository) {
        mRepository = repository;
    }

    @Override
    public void checkSceneAndAutoDetail(String ruleId, GetSceneAndAutoDetailCallback callback) {
        mRepository.getSceneDetail(ruleId, callback);
    }
}
