// Stand-in for the vendor login module's country service (looked up in the service registry).
package com.tuya.smart.login.country.api.service;

import android.content.Context;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.List;

public abstract class LoginCountryService {
    /** Phone codes whose users may bind a phone number, comma-separated ("86,1"); empty = no limit. */
    public abstract String getCountryConfig(Context context);

    public abstract List<CountryBean> getCountryBeans();
}
