package com.tuya.smart.scene.base.event.model;

/**
 * The row at the position of a scene list changed (for instance a scene just ran).
 */
public class SceneUIListRefreshEventModel {
    private final int position;

    public SceneUIListRefreshEventModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
