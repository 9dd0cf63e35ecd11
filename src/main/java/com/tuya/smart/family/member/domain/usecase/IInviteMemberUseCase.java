package com.tuya.smart.family.member.domain.usecase;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;

import java.util.List;

/**
 * The waiting invitations of a home.
 */
public interface IInviteMemberUseCase {
    /** Renames or re-roles a waiting invitation (the bean's invitation id, name and role). */
    void updateMemberByInvitation(long homeId, MemberBean bean, IFamilyMemberDataCallback<Boolean> callback);

    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void onDestroy();
}
