package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;

/**
 * Whether members' roles may be edited.
 */
public interface IMemberRoleUseCase {
    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback);

    void onDestroy();
}
