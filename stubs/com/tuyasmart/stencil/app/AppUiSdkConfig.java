// Stand-in for the vendor stencil's UI configuration: this app is not built on the vendor's home UI.
package com.tuyasmart.stencil.app;

public class AppUiSdkConfig {
    public static boolean isUseTuyaHome() {
        return false;
    }
}
