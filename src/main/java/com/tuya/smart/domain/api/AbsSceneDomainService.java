package com.tuya.smart.domain.api;

import com.tuya.smart.domain.api.api.ISceneListListenerUseCase;
import com.tuya.smart.domain.api.api.ISceneListUseCase;

/**
 * The scene domain's service: a new use case for each page that asks. The host registers an instance under
 * this class's name.
 */
public abstract class AbsSceneDomainService {
    public ISceneListUseCase getSceneListUseCase() {
        return new SceneListUseCase();
    }

    public ISceneListListenerUseCase getSceneLisListenerUseCase() {
        return new SceneListListenerUseCase();
    }
}
