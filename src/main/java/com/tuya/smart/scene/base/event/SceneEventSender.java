package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Posts the scene pages' events on the SDK's event bus.
 */
public class SceneEventSender {
    /** Asks the scene page to show its manual (or automation) tab. */
    public static class TabSwitch {
        public final boolean manual;

        TabSwitch(boolean manual) {
            this.manual = manual;
        }
    }

    public static void sendSceneTabSwitch(boolean isManual) {
        TuyaSdk.getEventBus().post(new TabSwitch(isManual));
    }

    public static void sendRefreshRecommend(SceneRecommendRefreshModel model) {
        TuyaSdk.getEventBus().post(model);
    }
}
