package com.tuya.smart.family.member.domain.data.source;

import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;

import java.util.List;

/**
 * Where the member pages' cloud data comes from.
 */
public interface FamilyMemberDataSource {
    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback);

    /** Sets the name and role of a waiting invitation. */
    void updateMemberByInvitation(long invitationId, String name, int role, IFamilyMemberDataCallback<Boolean> callback);

    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<InvitationMemberBean>> callback);
}
