// Stand-in for the vendor user SDK's callback of a page address looked up by business code and key (sic).
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String url);

    void onError(String code, String error);
}
