package com.tuya.smart.list.ui.view;

import com.tuya.smart.scene.base.bean.SmartSceneBeanWrapper;

import java.util.List;

/**
 * What the host hears from a SceneListController.
 */
public interface ISceneListListener {
    /** The home's own scenes are shown. */
    void onSceneDataLoadSuccess();

    /** Every section asked for is shown; these are the list's rows. */
    void onDataLoaded(List<SmartSceneBeanWrapper> data);
}
