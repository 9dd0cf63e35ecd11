package com.tuya.smart.scene.base.business;

/**
 * What happened to a scene, as reported to the cloud.
 */
public enum SceneAction {
    ADD("add");

    private final String action;

    SceneAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
