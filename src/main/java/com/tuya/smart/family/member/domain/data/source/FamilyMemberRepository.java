/*
 * Member data repository that forwards every call to a single remote data source, passing
 * arguments and callbacks through unchanged. The remote source is created with the repository and
 * owned by it, and onDestroy releases it. Callers should invoke onDestroy when finished with the
 * repository.
 */
package com.tuya.smart.family.member.domain.data.source;

import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.remote.FamilyMemberRemoteDataSource;

import java.util.List;

public class FamilyMemberRepository implements FamilyMemberDataSource {
    /**
     * Final and initialised at construction, so it is never null and never replaced.
     */
    private final FamilyMemberRemoteDataSource familyMemberRemoteDataSource = new FamilyMemberRemoteDataSource();

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        familyMemberRemoteDataSource.getFamilyEditConfig(callback);
    }

    @Override
    public void updateMemberByInvitation(long homeId, String name, int role, IFamilyMemberDataCallback<Boolean> callback) {
        // Takes the name and role as separate values rather than a member bean.
        familyMemberRemoteDataSource.updateMemberByInvitation(homeId, name, role, callback);
    }

    @Override
    public void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<InvitationMemberBean>> callback) {
        // The callback receives the raw InvitationMemberBean list from the remote source.
        familyMemberRemoteDataSource.getInvitationMembers(homeId, callback);
    }

    public void onDestroy() {
        // Because the field is final and initialised, this check always passes.
        if (familyMemberRemoteDataSource != null) {
            familyMemberRemoteDataSource.onDestroy();
        }
    }
}
