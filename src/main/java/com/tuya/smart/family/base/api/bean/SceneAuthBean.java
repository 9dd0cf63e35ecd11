package com.tuya.smart.family.base.api.bean;

/**
 * A scene of the home and whether a member may run it.
 */
public class SceneAuthBean {
    private String sceneId;
    private String name;
    private boolean auth;

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }
}
