/*
 * Declares the home operations the family pages call. Each operation reports through an
 * IFamilyDataCallback whose success value is a BizResponseData wrapping a home, the home list or a
 * member list. dismiss, leave and join use the raw BizResponseData type. getDefaultFamilyBean is
 * the one call that returns its answer directly, and onDestroy ends the use case.
 */
package com.tuya.smart.family.domainapi.usecase;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;

import java.util.List;

/**
 * The homes of the user: create, change, list, leave, dismiss, join, and their members.
 */
public interface IFamilyUseCase {
    void createFamily(CreateFamilyRequestBean requestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    /**
     * familyId picks the home; requestBean holds its new name, place and rooms.
     */
    void updateFamily(long familyId, CreateFamilyRequestBean requestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback);

    void dismissFamily(long familyId, IFamilyDataCallback<BizResponseData> callback);

    void leaveFamily(long familyId, long memberId, IFamilyDataCallback<BizResponseData> callback);

    void getFamilyDetail(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void getDefaultFamilyDetail(IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void joinFamily(String inviteCode, IFamilyDataCallback<BizResponseData> callback);

    void getFamilyMemberList(long fid, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    /**
     * Invitations come back as MemberBean, the same type as members.
     */
    void getInvitationMemberList(long fid, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback);

    void getBriefFamilyInfo(long fid, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    void createDefaultFamily(String name, IFamilyDataCallback<BizResponseData<FamilyBean>> callback);

    /**
     * Answers at once from homeId, with no callback.
     */
    FamilyBean getDefaultFamilyBean(long homeId);

    void onDestroy();
}
