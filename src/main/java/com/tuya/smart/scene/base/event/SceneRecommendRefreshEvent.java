package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;

/**
 * Event-bus subscriber to recommendations changing.
 */
public interface SceneRecommendRefreshEvent {
    void onEvent(SceneRecommendRefreshModel model);
}
