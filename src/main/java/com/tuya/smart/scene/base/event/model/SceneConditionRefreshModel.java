package com.tuya.smart.scene.base.event.model;

/**
 * A condition editor changed the scene being edited.
 */
public class SceneConditionRefreshModel {
}
