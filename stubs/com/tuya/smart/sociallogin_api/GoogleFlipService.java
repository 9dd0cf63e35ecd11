// Stand-in for the vendor social-login module's Google Home service (looked up in the service registry).
package com.tuya.smart.sociallogin_api;

public abstract class GoogleFlipService {
    public abstract void isSupportBindGoogleFlip(ITuyaGoogleFlipDpLink callback);
}
