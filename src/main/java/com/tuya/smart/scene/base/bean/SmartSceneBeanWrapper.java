package com.tuya.smart.scene.base.bean;

/**
 * One row of a scene list: a section title, a scene (with its index in the section) or an empty-list tip.
 */
public class SmartSceneBeanWrapper {
    private String title;
    private SmartSceneBean sceneBean;
    private int index;
    private int drawableRes;
    private final int type;

    public SmartSceneBeanWrapper(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public SmartSceneBeanWrapper(SmartSceneBean sceneBean, int index, int type) {
        this.sceneBean = sceneBean;
        this.index = index;
        this.type = type;
    }

    public SmartSceneBeanWrapper(String tip, int drawableRes, int type) {
        this.title = tip;
        this.drawableRes = drawableRes;
        this.type = type;
    }

    /** Scenes: 1-3 manual (own, recommended, collected), 16-18 automations; 32/33 empty tip; 49-52 titles. */
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public SmartSceneBean getSceneBean() {
        return sceneBean;
    }

    public int getIndex() {
        return index;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    @Override
    public String toString() {
        return type + ":" + (sceneBean != null ? sceneBean.getName() : title);
    }
}
