// Stand-in for the vendor social-login API's Google Home deep-link answer.
package com.tuya.smart.sociallogin_api;

import com.tuya.smart.sociallogin_api.bean.GoogleDpLinkBean;

public interface ITuyaGoogleFlipDpLink {
    void onSuccess(GoogleDpLinkBean bean);

    void onFailure();
}
