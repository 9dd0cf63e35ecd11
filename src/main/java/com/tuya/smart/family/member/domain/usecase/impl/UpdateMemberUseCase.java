/*
 * Sends the changed member through the SDK's update call via AddMemberUseCase.toSdk, so the admin
 * flag again follows the role (1 or more means admin); FamilyMemberUseCase.result adapts the
 * outcome.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Changes a member's name or role (role 2 hands the home over).
 */
public class UpdateMemberUseCase {

    public static UpdateMemberUseCase newInstance() {
        return new UpdateMemberUseCase();
    }

    public void updateMember(MemberWrapperBean bean, IFamilyMemberResultCallback callback) {
        TuyaHomeSdk.getMemberInstance().updateMember(AddMemberUseCase.toSdk(bean), FamilyMemberUseCase.result(callback));
    }
}
