/*
 * Passes the role-edit flag query to a FamilyMemberRepository that this instance owns and
 * onDestroy releases; the Boolean reaches the caller unchanged.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.FamilyMemberRepository;
import com.tuya.smart.family.member.domain.usecase.IMemberRoleUseCase;

/**
 * Whether the cloud lets admins edit members' roles.
 */
public class MemberRoleUseCase implements IMemberRoleUseCase {
    /**
     * Each instance has its own repository, so one use case's onDestroy leaves another's alone.
     */
    private final FamilyMemberRepository repository = new FamilyMemberRepository();

    public static MemberRoleUseCase newInstance() {
        return new MemberRoleUseCase();
    }

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        repository.getFamilyEditConfig(callback);
    }

    @Override
    public void onDestroy() {
        repository.onDestroy();
    }
}
