package com.tuya.smart.list.ui.listener;

import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;

import java.util.List;

/**
 * What the scene-list presenter tells its list.
 */
public interface ISceneListView {
    void loadStart();

    void loadFinish();

    /** The list's rows; isSceneData: rebuilt for new own scenes (not recommendations or collections). */
    void refreshData(List<SmartSceneBeanWrapper> data, boolean isSceneData);

    /** Whether more recommendations may be asked for. */
    void setFirstRecommand(boolean isFirstRecommand);
}
