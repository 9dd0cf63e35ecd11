// Stand-in for the vendor SDK's plugin registry: answers the plugins present in this app. Only the camera
// SDK's P2P plugin is present (backed by the stand-in link StandInP2P); any other plugin answers null.
package com.tuya.sdk.core;

import com.tuya.smart.android.camera.sdk.api.ITuyaP2pPlugin;
import com.tuya.smart.p2p.standin.StandInP2P;

public class PluginManager {
    private static final ITuyaP2pPlugin P2P_PLUGIN = StandInP2P::get;

    public static <T> T service(Class<T> pluginInterface) {
        if (pluginInterface == ITuyaP2pPlugin.class) {
            return pluginInterface.cast(P2P_PLUGIN);
        }
        return null;
    }
}
