/*
 * Receives a member call's typed result, or its error code and message.
 */
package com.tuya.smart.family.member.callback;

public interface IFamilyMemberDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg);
}
