// Stand-in for the vendor social-login API's "Alexa app link supported" answer.
package com.tuya.smart.sociallogin_api;

public interface ITuyaAlexaSupport {
    void support(boolean support);
}
