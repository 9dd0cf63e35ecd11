// Stand-in for the vendor user SDK's region-list callback: the countries that use a phone code.
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.base.bean.CountryBean;

import java.util.List;

public interface IGetRegionCallback {
    void onSuccess(List<CountryBean> regions);

    void onError(String code, String error);
}
