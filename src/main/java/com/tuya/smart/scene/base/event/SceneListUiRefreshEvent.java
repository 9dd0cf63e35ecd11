package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;

/**
 * Event-bus subscriber to a row of a scene list needing a redraw.
 */
public interface SceneListUiRefreshEvent {
    void onEvent(SceneUIListRefreshEventModel model);
}
