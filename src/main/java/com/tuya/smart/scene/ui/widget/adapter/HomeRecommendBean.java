package com.tuya.smart.scene.ui.widget.adapter;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * One card of the home page's scene strip: a recommendation, or up to two pinned manual scenes.
 */
public class HomeRecommendBean {
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_MANUAL = 2;

    private int smartType;
    private List<SmartSceneBean> sceneBeans;

    public int getSmartType() {
        return smartType;
    }

    public void setSmartType(int smartType) {
        this.smartType = smartType;
    }

    public List<SmartSceneBean> getSceneBeans() {
        return sceneBeans;
    }

    public void setSceneBeans(List<SmartSceneBean> sceneBeans) {
        this.sceneBeans = sceneBeans;
    }
}
