// Stand-in for the vendor app shell's login service (looked up in the service registry).
package com.tuya.smart.api.loginapi;

import android.content.Context;

public abstract class LoginUserService {
    /** True for a visitor account that has not completed its sign-up. */
    public abstract boolean isTemporaryUser();

    public abstract void gotoCompleteUserInfoViewController(Context context);
}
