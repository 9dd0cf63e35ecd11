/*
 * Receives a scene call's result, or its error code and message.
 */
package com.tuya.smart.domain.api.callback;

public interface ITuyaSceneResultCallback<T> {
    void onSuccess(T result);

    void onError(String code, String error);
}
