package com.tuya.smart.domain.api.api;

import com.tuya.smart.domain.api.callback.ISceneListenerCallback;

/**
 * Passes scene and home changes on to the registered observers.
 */
public interface ISceneListListenerUseCase {
    void initSceneUseCaseListener();

    void registerSceneListenerObserver(ISceneListenerCallback callback);

    void unRegisterSceneListenerObserver(ISceneListenerCallback callback);

    void onDestroy();
}
