/*
 * Facade for family-member operations that forwards each call, with its arguments and callback, to
 * a specialised use case. It also reads the current user and cached devices directly from the home
 * SDK. Most methods create a fresh use case per call and keep nothing. The role use case, made by
 * getFamilyEditConfig, and the invite use case, shared by updateMemberByInvitation and
 * getInvitationMembers, are kept in fields so their onDestroy can be reached through the matching
 * destroy method. Callers that use those three methods should call the matching destroy method
 * when finished.
 */
package com.tuya.smart.family.member.domain;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.base.api.bean.RoomAuthBean;
import com.tuya.smart.family.base.api.bean.SceneAuthBean;
import com.tuya.smart.family.member.IMemberUseCase;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.family.member.domain.usecase.IInviteMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.IMemberRoleUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.AddMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.FamilyMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.InviteMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.MemberAccountUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.MemberRoleUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.RemoveMemberUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.RightSettingUseCase;
import com.tuya.smart.family.member.domain.usecase.impl.UpdateMemberUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public class MemberUseCase implements IMemberUseCase {

    /**
     * Set only by getFamilyEditConfig, and replaced on each call, so onMemberRoleUseCaseDestroy
     * reaches only the latest instance.
     */
    private IMemberRoleUseCase memberRoleUseCase;

    /**
     * Created lazily on the first updateMemberByInvitation or getInvitationMembers call and then
     * reused. Other invite operations, such as inviteMember, build their own instances instead.
     */
    private IInviteMemberUseCase inviteMemberUseCase;

    /**
     * Each call returns a new facade with neither field set; no instance is shared.
     */
    public static MemberUseCase newInstance() {
        return new MemberUseCase();
    }

    @Override
    public User getCurrentUser() {
        // Synchronous read of the logged-in user from the SDK user instance.
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        // Looks the device up by id in the SDK data instance and returns it directly, without a
        // use case or callback.
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    @Override
    public void getMemberList(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback) {
        // List, self info, single member and device list all go through FamilyMemberUseCase, each
        // call on a new instance.
        FamilyMemberUseCase.newInstance().getMemberList(homeId, callback);
    }

    @Override
    public void getMemberSelfInfo(long homeId, IFamilyMemberDataCallback<MemberBean> callback) {
        FamilyMemberUseCase.newInstance().getMemberSelfInfo(homeId, callback);
    }

    @Override
    public void getMemberInfo(long homeId, long memberId, IFamilyMemberDataCallback<MemberBean> callback) {
        FamilyMemberUseCase.newInstance().getMemberInfo(homeId, memberId, callback);
    }

    @Override
    public void addMember(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<MemberBean> callback) {
        // The created member is reported back as a MemberBean through the data callback.
        AddMemberUseCase.newInstance().addMember(memberWrapperBean, callback);
    }

    @Override
    public void updateMember(MemberWrapperBean memberWrapperBean, IFamilyMemberResultCallback callback) {
        // Update only reports success or failure, so it takes a result callback rather than a data
        // callback.
        UpdateMemberUseCase.newInstance().updateMember(memberWrapperBean, callback);
    }

    @Override
    public void getInvitationMessage(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        // Uses a new InviteMemberUseCase per call here, not the cached inviteMemberUseCase field.
        InviteMemberUseCase.newInstance().getInvitationMessage(homeId, callback);
    }

    @Override
    public void inviteMember(long memberId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        InviteMemberUseCase.newInstance().inviteMember(memberId, callback);
    }

    @Override
    public void reInviteMember(long memberId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        InviteMemberUseCase.newInstance().reInviteMember(memberId, callback);
    }

    @Override
    public void cancelInviteMember(long memberId, IFamilyMemberResultCallback callback) {
        InviteMemberUseCase.newInstance().cancelInviteMember(memberId, callback);
    }

    @Override
    public void getInvitationFamilyInfo(String invitationCode, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback) {
        InviteMemberUseCase.newInstance().getInvitationFamilyInfo(invitationCode, callback);
    }

    @Override
    public void removeMember(long homeId, long memberId, IFamilyMemberResultCallback callback) {
        RemoveMemberUseCase.newInstance().removeMember(homeId, memberId, callback);
    }

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        // A new instance is made on every call, even if one is already held.
        memberRoleUseCase = MemberRoleUseCase.newInstance();
        memberRoleUseCase.getFamilyEditConfig(callback);
    }

    @Override
    public void onMemberRoleUseCaseDestroy() {
        // Does nothing if getFamilyEditConfig was never called. The field is not cleared, so a
        // second call runs onDestroy on the same instance again.
        if (memberRoleUseCase != null) {
            memberRoleUseCase.onDestroy();
        }
    }

    @Override
    public void updateMemberByInvitation(long homeId, MemberBean bean, IFamilyMemberDataCallback<Boolean> callback) {
        // Lazy creation means both invitation methods share one instance for
        // onInviteMemberUseCaseDestroy to release.
        if (inviteMemberUseCase == null) {
            inviteMemberUseCase = InviteMemberUseCase.newInstance();
        }
        inviteMemberUseCase.updateMemberByInvitation(homeId, bean, callback);
    }

    @Override
    public void onInviteMemberUseCaseDestroy() {
        // Does nothing if neither invitation method ran. The field is kept after onDestroy, so
        // later calls reuse the destroyed instance.
        if (inviteMemberUseCase != null) {
            inviteMemberUseCase.onDestroy();
        }
    }

    @Override
    public void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback) {
        if (inviteMemberUseCase == null) {
            inviteMemberUseCase = InviteMemberUseCase.newInstance();
        }
        inviteMemberUseCase.getInvitationMembers(homeId, callback);
    }

    @Override
    public void saveAuthSceneList(long homeId, long memberId, List<String> idList, IFamilyMemberResultCallback callback) {
        // Scene permissions are saved as String ids, while saveAuthRoomList takes Long room ids.
        RightSettingUseCase.newInstance().saveAuthSceneList(homeId, memberId, idList, callback);
    }

    @Override
    public void getAuthSceneList(long homeId, long memberId, IFamilyMemberDataCallback<List<SceneAuthBean>> callback) {
        RightSettingUseCase.newInstance().getAuthSceneList(homeId, memberId, callback);
    }

    @Override
    public void getAuthRoomList(long homeId, long memberId, IFamilyMemberDataCallback<List<RoomAuthBean>> callback) {
        RightSettingUseCase.newInstance().getAuthRoomList(homeId, memberId, callback);
    }

    @Override
    public void getMemberDeviceList(long homeId, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback) {
        // The callback map groups MemberDeviceBean lists under String keys.
        FamilyMemberUseCase.newInstance().getMemberDeviceList(homeId, callback);
    }

    @Override
    public void addMemberAccount(MemberWrapperBean memberWrapperBean, IFamilyMemberDataCallback<String> callback) {
        // Unlike addMember, the callback here receives a String rather than a MemberBean.
        MemberAccountUseCase.newInstance().addMemberAccount(memberWrapperBean, callback);
    }

    @Override
    public void saveAuthRoomList(long homeId, long memberId, List<Long> idList, IFamilyMemberResultCallback callback) {
        RightSettingUseCase.newInstance().saveAuthRoomList(homeId, memberId, idList, callback);
    }

    @Override
    public void processInvitation(long invitationId, boolean isAgree, IFamilyMemberResultCallback callback) {
        // The accept or decline flag is passed through unchanged, with a new InviteMemberUseCase
        // for each call.
        InviteMemberUseCase.newInstance().processInvitation(invitationId, isAgree, callback);
    }

}
