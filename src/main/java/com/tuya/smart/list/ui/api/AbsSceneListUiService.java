package com.tuya.smart.list.ui.api;

import com.tuya.smart.list.ui.listener.OnSceneDataLoadedObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene-list module's service: tells the registered observers when the home's scenes were loaded. The
 * host registers an instance under this class's name.
 */
public abstract class AbsSceneListUiService {
    private final List<OnSceneDataLoadedObserver> observers = new ArrayList<>();

    public void registerSceneDataLoadedObserver(OnSceneDataLoadedObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void unRegisterSceneDataLoadedObserver(OnSceneDataLoadedObserver observer) {
        observers.remove(observer);
    }

    public void dispatchDataLoaded() {
        for (OnSceneDataLoadedObserver o : new ArrayList<>(observers)) o.onDataLoaded();
    }
}
