package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Removes a member from a home (a member may remove itself: it leaves).
 */
public class RemoveMemberUseCase {

    public static RemoveMemberUseCase newInstance() {
        return new RemoveMemberUseCase();
    }

    public void removeMember(long homeId, long memberId, IFamilyMemberResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, FamilyMemberUseCase.result(callback));
    }
}
