package com.tuya.smart.scene.base.event.model;

/**
 * A recommendation was made a scene (CREATE) or turned down (UNLIKE).
 */
public class SceneRecommendRefreshModel {
    public enum RefreshType {
        CREATE, UNLIKE
    }

    private final RefreshType refreshType;
    private final String sceneId;

    public SceneRecommendRefreshModel(RefreshType refreshType, String sceneId) {
        this.refreshType = refreshType;
        this.sceneId = sceneId;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }

    public String getSceneId() {
        return sceneId;
    }
}
