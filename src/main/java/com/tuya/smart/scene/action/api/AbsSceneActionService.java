package com.tuya.smart.scene.action.api;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;

/**
 * The scene-action module's editors, opened as routes with the caller's extras; each posts a
 * SceneTaskRefreshModel when done. The host registers an instance under this class's name.
 */
public abstract class AbsSceneActionService {

    private static void open(Activity activity, String target, Intent intent) {
        UrlRouter.execute(new UrlBuilder(activity, target).putExtras(intent.getExtras()));
    }

    /** Which manual scenes the action runs. */
    public void gotoChooseManualActivity(Activity activity, Intent intent) {
        open(activity, "scene_action_manual", intent);
    }

    /** Which automations the action switches on or off. */
    public void gotoChooseSmartActivity(Activity activity, Intent intent) {
        open(activity, "scene_action_smart", intent);
    }

    /** App push, call or SMS. */
    public void gotoPushOperatorActivity(Activity activity, Intent intent) {
        open(activity, "scene_action_push", intent);
    }

    public void gotoDelayActivity(Activity activity, Intent intent) {
        open(activity, "scene_action_delay", intent);
    }

    /** A device's (or group's) data points to set. */
    public void gotoActionCreateListActivity(Activity activity, Intent intent) {
        open(activity, "scene_action_device", intent);
    }
}
