// Stand-in for the vendor stencil's event helpers, posting on the SDK's event bus.
package com.tuyasmart.stencil.event;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.type.UIUpdateEventModel;

public class EventSender {
    public static final int UPDATE_SCENE_LIST = 909;

    /** Asks the scene lists to reload. */
    public static void sendUIUpdateRequest() {
        TuyaSdk.getEventBus().post(new UIUpdateEventModel(UPDATE_SCENE_LIST));
    }

    /** Tells the shell's other scene views (none in this app) that a scene list was reloaded. */
    public static void sendUpdateSceneList(Object extra) {
    }
}
