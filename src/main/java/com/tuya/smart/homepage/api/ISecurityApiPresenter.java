/*
 * The same shape for the security entrance: it holds a SecurityApi and handles its click.
 */
package com.tuya.smart.homepage.api;

import com.tuya.smart.homepage.security.api.SecurityApi;

public interface ISecurityApiPresenter {
    void onSecurityClick();

    void setSecurityApi(SecurityApi securityApi);

    SecurityApi getSecurityApi();
}
