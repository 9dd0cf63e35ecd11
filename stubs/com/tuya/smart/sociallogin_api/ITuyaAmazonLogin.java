// Stand-in for the vendor social-login API's Amazon (Alexa) login.
package com.tuya.smart.sociallogin_api;

import android.app.Activity;

public interface ITuyaAmazonLogin {
    void supportAlexaFlip(Activity activity, ITuyaAlexaSupport callback);

    void alexaBind(Activity activity, String url, String title);

    /** Shows the Alexa skill tips for the home, once. */
    void checkSkillTips(Activity activity, long homeId);
}
