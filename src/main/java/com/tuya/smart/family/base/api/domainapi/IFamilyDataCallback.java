/*
 * Receives a family call's result, or its error code and message.
 */
package com.tuya.smart.family.base.api.domainapi;

public interface IFamilyDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
