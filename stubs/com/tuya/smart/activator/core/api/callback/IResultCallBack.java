// Stand-in for the vendor activator core's callback without a value.
package com.tuya.smart.activator.core.api.callback;

public interface IResultCallBack {
    void onSuccess();

    void onError(String errorCode, String errorMessage);
}
