// Stand-in for the vendor user SDK's yes/no request callback.
package com.tuya.smart.android.user.api;

public interface IBooleanCallback {
    void onSuccess();

    void onError(String code, String error);
}
