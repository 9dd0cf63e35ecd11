// Stand-in for the vendor guide module's callback (the message comes before the code).
package com.tuya.smart.activator.guide.api.callback;

public interface IResultResponse<T> {
    void onSuccess(T data);

    void onError(String errorMessage, String errorCode);
}
