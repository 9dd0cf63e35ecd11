// Stand-in for the vendor activator core's callback of one value.
package com.tuya.smart.activator.core.api.callback;

public interface IDataCallBack<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
