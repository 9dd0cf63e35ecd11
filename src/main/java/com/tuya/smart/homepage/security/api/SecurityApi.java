package com.tuya.smart.homepage.security.api;

import android.content.Context;

import com.tuya.smart.sdk.api.ITuyaDataCallback;

/**
 * The home-security module's entrance on the home page.
 */
public interface SecurityApi {
    /** Whether the home has what the security page needs; callback may be null. */
    void checkHomeSecurityEntrance(long homeId, ITuyaDataCallback<Boolean> callback);

    void gotoHomeSecurity(Context context);
}
