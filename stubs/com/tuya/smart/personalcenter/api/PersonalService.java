// Stand-in for the vendor personal-center service: opens the shop page of a phone notification service.
package com.tuya.smart.personalcenter.api;

import android.app.Activity;

import com.tuya.smart.api.router.UrlRouter;

public abstract class PersonalService {
    public void gotoPhoneService(Activity activity, String url) {
        UrlRouter.execute(activity, url);
    }
}
