package com.tuya.smart.scene.base.event.model;

/**
 * An action editor changed the scene being edited.
 */
public class SceneTaskRefreshModel {
}
