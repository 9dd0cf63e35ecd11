/*
 * Learns whether a member call succeeded, with no result, or why not.
 */
package com.tuya.smart.family.member.callback;

public interface IFamilyMemberResultCallback {
    void onSuccess();

    void onError(String errorCode, String errorMsg);
}
