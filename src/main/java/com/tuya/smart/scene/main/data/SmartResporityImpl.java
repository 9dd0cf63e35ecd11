package com.tuya.smart.scene.main.data;

import android.app.Activity;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;

/**
 * The current home's scene counts, as last loaded, and how many the cloud allows.
 */
public class SmartResporityImpl {
    /** The most manual scenes, and the most automations, a home may have. */
    public static final int MAX_SCENES = 100;

    public SmartResporityImpl(Activity activity, SafeHandler handler) {
    }

    public int getManualSceneCount() {
        return SceneDataModelManager.getInstance().getManualSceneBeans().size();
    }

    public int getSmartSceneCount() {
        return SceneDataModelManager.getInstance().getSmartSceneBeans().size();
    }
}
