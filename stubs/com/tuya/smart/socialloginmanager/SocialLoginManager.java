// Stand-in for the vendor social-login module's entry point; this app ships no Amazon login, so there is none.
package com.tuya.smart.socialloginmanager;

import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;

public class SocialLoginManager {
    public static ITuyaAmazonLogin getAmazonLoginInstance() {
        return null;
    }
}
