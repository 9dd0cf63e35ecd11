/*
 * Declares what the member pages ask of the domain layer. getCurrentUser and getDeviceBean answer
 * at once. Apart from the two destroy methods, every other call reports through a callback:
 * IFamilyMemberDataCallback when it yields a value, and IFamilyMemberResultCallback when only
 * success or failure matters. The role and invitation parts are ended separately by their own
 * destroy methods.
 */
package com.tuya.smart.family.member;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

/**
 * The members of a home: who they are, adding and removing them, invitations, and what each may use.
 */
public interface IMemberUseCase {
    User getCurrentUser();

    DeviceBean getDeviceBean(String devId);

    void getMemberList(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    void getMemberSelfInfo(long homeId, IFamilyMemberDataCallback<MemberBean> callback);

    void getMemberInfo(long homeId, long memberId, IFamilyMemberDataCallback<MemberBean> callback);

    void addMember(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<MemberBean> callback);

    void updateMember(MemberWrapperBean memberWrapperBean, IFamilyMemberResultCallback callback);

    void getInvitationMessage(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void inviteMember(long memberId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void reInviteMember(long memberId, IFamilyMemberDataCallback<InvitationMessageBean> callback);

    void cancelInviteMember(long memberId, IFamilyMemberResultCallback callback);

    void getInvitationFamilyInfo(String invitationCode, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback);

    void removeMember(long homeId, long memberId, IFamilyMemberResultCallback callback);

    void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback);

    void onMemberRoleUseCaseDestroy();

    /**
     * MemberBean offers getInvitationId, getMemberName and getRole, the three values
     * FamilyMemberDataSource.updateMemberByInvitation takes.
     */
    void updateMemberByInvitation(long homeId, MemberBean bean, IFamilyMemberDataCallback<Boolean> callback);

    void onInviteMemberUseCaseDestroy();

    /**
     * Yields MemberBean, whereas FamilyMemberDataSource.getInvitationMembers yields
     * InvitationMemberBean.
     */
    void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback);

    /**
     * Scene ids are strings here and room ids in saveAuthRoomList are longs.
     * FamilyMemberRemoteDataSource.saveAuthIds accepts either as a List<?>.
     */
    void saveAuthSceneList(long homeId, long memberId, List<String> idList, IFamilyMemberResultCallback callback);

    void getAuthSceneList(long homeId, long memberId, IFamilyMemberDataCallback<List<SceneAuthBean>> callback);

    void getAuthRoomList(long homeId, long memberId, IFamilyMemberDataCallback<List<RoomAuthBean>> callback);

    void getMemberDeviceList(long homeId, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback);

    /**
     * Answers with a String, not a MemberBean as addMember does.
     */
    void addMemberAccount(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<String> callback);

    void saveAuthRoomList(long homeId, long memberId, List<Long> idList, IFamilyMemberResultCallback callback);

    /**
     * isAgree true accepts the invitation, false refuses it.
     */
    void processInvitation(long invitationId, boolean isAgree, IFamilyMemberResultCallback callback);
}
