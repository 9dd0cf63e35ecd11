package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;

/**
 * Event-bus subscriber to a condition of the scene being edited changed.
 */
public interface SceneConditionRefreshEvent {
    void onEvent(SceneConditionRefreshModel model);
}
