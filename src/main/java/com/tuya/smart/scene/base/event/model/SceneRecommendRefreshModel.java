package com.tuya.smart.scene.base.event.model;

/**
 * A recommendation was made a scene (CREATE) or turned down (UNLIKE).
 */
public class SceneRecommendRefreshModel {
    public enum RefreshType {
        CREATE, UNLIKE
    }

    private final RefreshType refreshType;

    /** sceneId: the recommendation's (no subscriber here needs it). */
    public SceneRecommendRefreshModel(RefreshType refreshType, String sceneId) {
        this.refreshType = refreshType;
    }

    public RefreshType getRefreshType() {
        return refreshType;
    }
}
