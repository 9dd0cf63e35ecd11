package com.tuya.smart.list.ui.listener;

/**
 * Told when the current home's scenes were loaded (SceneDataModelManager holds them).
 */
public interface OnSceneDataLoadedObserver {
    void onDataLoaded();
}
