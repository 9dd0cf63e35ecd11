/*
 * Passes invitation actions to a FamilyMemberRemoteDataSource that each instance owns and releases
 * in onDestroy. Some calls create, fetch, renew, cancel or rename an invitation or list a home's
 * waiting ones; others look a home up by invitation code and accept or refuse it. Calls that the
 * cloud answers with a Boolean are reduced to done or failed through done, which
 * RightSettingUseCase also uses for its saves. Listed invitations are mapped into the app's
 * MemberBean.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.data.source.remote.FamilyMemberRemoteDataSource;
import com.tuya.smart.family.member.domain.usecase.IInviteMemberUseCase;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitations to a home: an admin makes, renews, renames or cancels one; the invited user looks its code
 * up and accepts or refuses it.
 */
public class InviteMemberUseCase implements IInviteMemberUseCase {
    /**
     * Each use case has its own data source; onDestroy releases it.
     */
    private final FamilyMemberRemoteDataSource remote = new FamilyMemberRemoteDataSource();

    public static InviteMemberUseCase newInstance() {
        return new InviteMemberUseCase();
    }

    /** A new invitation to the home. */
    public void getInvitationMessage(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        remote.createInvitation(homeId, callback);
    }

    public void inviteMember(long invitationId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        // Calls the data source's getInvitation for an existing id rather than createInvitation.
        remote.getInvitation(invitationId, callback);
    }

    public void reInviteMember(long invitationId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        remote.renewInvitation(invitationId, callback);
    }

    public void cancelInviteMember(long invitationId, IFamilyMemberResultCallback callback) {
        remote.cancelInvitation(invitationId, done(callback));
    }

    public void getInvitationFamilyInfo(String invitationCode, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback) {
        remote.getInvitationFamilyInfo(invitationCode, callback);
    }

    public void processInvitation(long invitationId, boolean isAgree, IFamilyMemberResultCallback callback) {
        remote.processInvitation(invitationId, isAgree, done(callback));
    }

    /** The cloud's true for a change that was made, told as done. */
    static IFamilyMemberDataCallback<Boolean> done(IFamilyMemberResultCallback callback) {
        return new IFamilyMemberDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Only Boolean.TRUE counts as done. False reports onError with code "false" and
                // null with code "null", each with an empty message.
                if (Boolean.TRUE.equals(result)) {
                    callback.onSuccess();
                } else {
                    callback.onError(String.valueOf(result), "");
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        };
    }

    @Override
    public void updateMemberByInvitation(long homeId, MemberBean bean, IFamilyMemberDataCallback<Boolean> callback) {
        // The cloud's Boolean reaches the caller unchanged and is not passed through done.
        remote.updateMemberByInvitation(bean.getInvitationId(), bean.getMemberName(), bean.getRole(), callback);
    }

    @Override
    public void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback) {
        // A null list from the data source becomes an empty list, so success always carries a
        // list. Fields map one to one, except that gid becomes homeId and dealStatus becomes
        // memberStatus; account and member id are not set.
        remote.getInvitationMembers(homeId, new IFamilyMemberDataCallback<List<InvitationMemberBean>>() {
            @Override
            public void onSuccess(List<InvitationMemberBean> result) {
                List<MemberBean> members = new ArrayList<>();
                if (result != null) {
                    for (InvitationMemberBean i : result) {
                        MemberBean m = new MemberBean();
                        m.setAdmin(i.isAdmin());
                        m.setMemberName(i.getName());
                        m.setMemberStatus(i.getDealStatus());
                        m.setRole(i.getRole());
                        m.setInvitationCode(i.getInvitationCode());
                        m.setInvitationId(i.getInvitationId());
                        m.setValidTime(i.getValidTime());
                        m.setHomeId(i.getGid());
                        m.setUid(i.getUid());
                        members.add(m);
                    }
                }
                callback.onSuccess(members);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Passes onDestroy to the one data source that all of this instance's calls share.
        remote.onDestroy();
    }
}
