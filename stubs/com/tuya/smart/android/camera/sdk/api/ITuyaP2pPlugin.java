// Stand-in for the vendor camera SDK's P2P plugin interface: hands out the P2P link.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.p2p.api.ITuyaP2P;

public interface ITuyaP2pPlugin {
    ITuyaP2P getP2P();
}
