/*
 * Wraps the home SDK and a family business layer behind IFamilyUseCase, turning SDK beans into
 * family-domain beans. Most methods are asynchronous: they start an SDK or business request and
 * forward its outcome to the caller's IFamilyDataCallback. Successes are wrapped in
 * BizResponseData, and a null callback is skipped. The family service is looked up once at
 * construction; dismiss, leave and default-detail log and return without calling back when it is
 * absent. Member lists join SDK members with pending invitations fetched through mFamilyBusiness,
 * whose resources onDestroy releases.
 */
package com.tuya.smart.family.domain;

import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.domainapi.IFamilyDataCallback;
import com.tuya.smart.family.base.api.domainapi.bean.BizResponseData;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.domain.data.FamilyBusiness;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;
import com.tuya.smart.family.domainapi.usecase.IFamilyUseCase;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.interior.enums.BizParentTypeEnum;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no per-call state beyond the two services, so one instance can serve many requests as long
 * as onDestroy is called last.
 */
public class FamilyUseCase implements IFamilyUseCase {
    private static final String TAG = "FamilyUseCase";
    /**
     * Resolved through MicroServiceManager and may be null when no implementation is registered,
     * which is why each use is null-checked first.
     */
    private final AbsFamilyService mFamilyService;

    /**
     * Owned by this use case: created in the constructor and torn down only by onDestroy.
     */
    private final FamilyBusiness mFamilyBusiness;

    /**
     * Copies the display fields of a home one to one and builds rooms with transferTRoomBean, so a
     * room-less home yields an empty room list rather than null.
     */
    private FamilyBean convertToFamilyBean(HomeBean homeBean) {
        FamilyBean familyBean = new FamilyBean();
        familyBean.setFamilyName(homeBean.getName());
        familyBean.setAddress(homeBean.getGeoName());
        familyBean.setBackground(homeBean.getBackground());
        familyBean.setFamilyStatus(homeBean.getHomeStatus());
        familyBean.setHomeId(homeBean.getHomeId());
        familyBean.setLat(homeBean.getLat());
        familyBean.setLon(homeBean.getLon());
        familyBean.setInviteName(homeBean.getInviteName());
        familyBean.setRooms(transferTRoomBean(homeBean));
        return familyBean;
    }

    /**
     * Builds one TRoomBean per room, merging its groups and devices into one DeviceInRoomBean
     * list; a null room, group or device list simply contributes nothing.
     */
    private List<TRoomBean> transferTRoomBean(HomeBean homeBean) {
        List<TRoomBean> tRoomBeans = new ArrayList<>();
        if (homeBean.getRooms() != null) {
            for (RoomBean roomBean : homeBean.getRooms()) {
                TRoomBean tRoomBean = new TRoomBean();
                tRoomBean.setRoomId(roomBean.getRoomId());
                tRoomBean.setName(roomBean.getName());
                tRoomBean.setBackground(roomBean.getBackground());
                List<DeviceInRoomBean> devList = new ArrayList<>();
                if (roomBean.getGroupList() != null) {
                    for (GroupBean groupBean : roomBean.getGroupList()) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        // Group ids are numeric while device ids are strings; converting here lets
                        // both share the String id field, and the type field tells them apart.
                        deviceInRoomBean.setId(String.valueOf(groupBean.getId()));
                        deviceInRoomBean.setName(groupBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                        deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(groupBean.getDisplayOrder());
                        devList.add(deviceInRoomBean);
                    }
                }

                if (roomBean.getDeviceList() != null) {
                    for (DeviceBean deviceBean : roomBean.getDeviceList()) {
                        DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                        deviceInRoomBean.setRoomName(roomBean.getName());
                        deviceInRoomBean.setId(deviceBean.getDevId());
                        deviceInRoomBean.setName(deviceBean.getName());
                        deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                        deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                        deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                        devList.add(deviceInRoomBean);
                    }
                }

                // Sorts ascending by displayOrder, and Collections.sort is stable, so ties keep
                // groups ahead of devices. Example: group(3), device(1), device(3) becomes
                // device(1), group(3), device(3).
                Collections.sort(devList, (DeviceInRoomBean o1, DeviceInRoomBean o2) -> o1.getDisplayOrder() - o2.getDisplayOrder());
                tRoomBean.setIds(devList);
                tRoomBeans.add(tRoomBean);
            }
        }

        return tRoomBeans;
    }

    /**
     * A missing family service is tolerated here; the methods that need it check for null instead
     * of failing at construction.
     */
    public FamilyUseCase() {
        mFamilyService = (AbsFamilyService)
                MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        mFamilyBusiness = new FamilyBusiness();
    }

    @Override
    public void createFamily(CreateFamilyRequestBean requestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Forwards the request fields straight to the SDK, and on success converts the
        // SDK-returned home, so the result carries server-assigned ids and rooms.
        TuyaHomeSdk.getHomeManagerInstance().createHome(requestBean.getFamilyName(), requestBean.getLon(),
                requestBean.getLat(), requestBean.getAddress(), requestBean.getRooms(), new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        if (null != callback) {
                            callback.onSuccess(BizResponseData.success(convertToFamilyBean(homeBean)));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (null != callback) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void updateFamily(long familyId, CreateFamilyRequestBean requestBean, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Targets the home by familyId through a fresh home instance; errors pass through
        // unchanged.
        TuyaHomeSdk.newHomeInstance(familyId).updateHome(requestBean.getFamilyName(), requestBean.getLon(), requestBean.getLat(), requestBean.getAddress(),
                requestBean.getRooms(), true, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (callback != null) {
                            callback.onError(code, error);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        FamilyBean familyBean = new FamilyBean();
                        // Only a "complete" request gets a populated result; otherwise the caller
                        // receives success with null data.
                        if (requestBean.isForComplete()) {
                            // The result is rebuilt from the request, not read back from the
                            // server, so it holds only what the caller sent plus familyId.
                            familyBean.setHomeId(familyId);
                            familyBean.setAddress(requestBean.getAddress());
                            familyBean.setFamilyName(requestBean.getFamilyName());
                            familyBean.setLon(requestBean.getLon());
                            familyBean.setLat(requestBean.getLat());
                            // Room names are collected twice: as name-only TRoomBean entries for
                            // the result, and as plain strings for the completion event below.
                            List<String> rooms = new ArrayList<>();
                            if (requestBean.getRooms() != null) {
                                List<TRoomBean> roomBeanList = new ArrayList<>();
                                for (String room : requestBean.getRooms()) {
                                    TRoomBean roomBean = new TRoomBean();
                                    roomBean.setName(room);
                                    roomBeanList.add(roomBean);
                                    rooms.add(room);
                                }
                                familyBean.setRooms(roomBeanList);
                            }


                            // The caller is notified before the event fires, so listeners of the
                            // event run after the caller's own success handling.
                            if (callback != null) {
                                callback.onSuccess(BizResponseData.success(familyBean));
                            }

                            // The completion event is sent only when the updated family is the
                            // current home; updating any other home sends nothing.
                            if (mFamilyService != null && mFamilyService.getCurrentHomeId() == familyId) {
                                AbsFamilyBusinessService mFamilyBusinessService = (AbsFamilyBusinessService) MicroServiceManager
                                        .getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                                if (null != mFamilyBusinessService) {
                                    mFamilyBusinessService.sendFamilyCompleteEvent(familyId, requestBean.getFamilyName(), requestBean.getLon(), requestBean.getLat(), requestBean.getAddress(), rooms);
                                }
                            }

                        } else {
                            if (callback != null) {
                                callback.onSuccess(BizResponseData.success(null));
                            }
                        }
                    }
                });
    }

    @Override
    public void getFamilyList(IFamilyDataCallback<BizResponseData<List<FamilyBean>>> callback) {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                List<FamilyBean> familyBeanList = new ArrayList<>();
                for (HomeBean bean : homeBeans) {
                    FamilyBean familyBean = convertToFamilyBean(bean);
                    familyBeanList.add(familyBean);
                }
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(familyBeanList));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void dismissFamily(long familyId, IFamilyDataCallback<BizResponseData> callback) {
        // With no family service the callback is never invoked, so a caller waiting on it gets
        // neither success nor error.
        if (null == mFamilyService) {
            L.w(TAG, "--- FamilyUseCaseService cannot be found");
            return;
        }

        mFamilyService.dismissHome(familyId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }
        });
    }

    @Override
    public void leaveFamily(long familyId, long memberId, IFamilyDataCallback<BizResponseData> callback) {
        // Same silent return as dismissFamily when the service is missing.
        if (null == mFamilyService) {
            L.w(TAG, "--- FamilyUseCaseService cannot be found");
            return;
        }

        mFamilyService.leaveHome(familyId, memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                // The caller hears success first; the leave event follows and is sent only if the
                // business service is found at that moment.
                if (callback != null) {
                    callback.onSuccess(BizResponseData.success(null));
                }

                // The business service is looked up on each success rather than cached, so
                // registration after construction is still picked up.
                AbsFamilyBusinessService mFamilyBusinessService = (AbsFamilyBusinessService)
                        MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                if (null != mFamilyBusinessService) {
                    mFamilyBusinessService.sendLeaveFamilyEvent(familyId);
                }
            }
        });
    }

    @Override
    public void getFamilyDetail(long familyId, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // A cached home answers synchronously, before this method returns; only a cache miss goes
        // to the network and calls back later.
        HomeBean cacheBean = TuyaHomeSdk.newHomeInstance(familyId).getHomeBean();
        if (null != cacheBean) {
            if (null != callback) {
                callback.onSuccess(BizResponseData.success(convertToFamilyBean(cacheBean)));
            }
        } else {
            TuyaHomeSdk.newHomeInstance(familyId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean homeBean) {
                    if (null != callback) {
                        callback.onSuccess(BizResponseData.success(convertToFamilyBean(homeBean)));
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    if (null != callback) {
                        callback.onError(errorCode, error);
                    }
                }
            });
        }

    }

    @Override
    public void getDefaultFamilyDetail(IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Without the service there is no current home id, so nothing is fetched and the callback
        // stays silent.
        if (null == mFamilyService) {
            L.w(TAG, "--- FamilyUseCaseService cannot be found");
            return;
        }

        // Reuses getFamilyDetail, so the same cache-first behaviour applies to the current home.
        getFamilyDetail(mFamilyService.getCurrentHomeId(), callback);
    }

    @Override
    public void joinFamily(String inviteCode, IFamilyDataCallback<BizResponseData> callback) {
        // Success carries no data; the caller must reload families to see the joined home.
        TuyaHomeSdk.getHomeManagerInstance().joinHomeByInviteCode(inviteCode, new IResultCallback() {
            @Override
            public void onSuccess() {
                if (null != callback) {
                    callback.onSuccess(BizResponseData.success(null));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (null != callback) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void getFamilyMemberList(long fid, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(fid, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                List<MemberBean> familyMemberBeans = new ArrayList<>();

                for (com.tuya.smart.home.sdk.bean.MemberBean bean : list) {

                    // Members with status 3 are dropped before mapping, as the log line notes.
                    if (bean.getMemberStatus() == 3) {
                        L.d(TAG, "update Member data member account=" + bean.getAccount() + " is refuseStatus so filter");
                        continue;
                    }

                    // Maps SDK members to the family MemberBean; invitation-only fields stay unset
                    // for these entries.
                    MemberBean memberBean = new MemberBean();
                    memberBean.setMemberName(bean.getNickName());
                    memberBean.setAccount(bean.getAccount());
                    memberBean.setAdmin(bean.isAdmin());
                    memberBean.setHomeId(bean.getHomeId());
                    memberBean.setMemberId(bean.getMemberId());
                    memberBean.setHeadUrl(bean.getHeadPic());
                    memberBean.setUid(bean.getUid());
                    memberBean.setMemberStatus(bean.getMemberStatus());
                    memberBean.setRole(bean.getRole());
                    familyMemberBeans.add(memberBean);
                }

                // Pending invitations are appended after real members, so the merged list always
                // lists members first.
                fetchRemoteInvitationMembers(fid, new IFamilyDataCallback<List<MemberBean>>() {
                    @Override
                    public void onSuccess(List<MemberBean> result) {
                        familyMemberBeans.addAll(result);
                        if (callback != null) {
                            callback.onSuccess(BizResponseData.success(familyMemberBeans));
                        }
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        // An invitation fetch failure is swallowed: the caller still gets success
                        // with the members gathered so far.
                        if (callback != null) {
                            callback.onSuccess(BizResponseData.success(familyMemberBeans));
                        }
                    }
                });
            }

            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    /**
     * Converts pending invitations into MemberBean entries. memberStatus comes from dealStatus and
     * homeId from gid, while account, memberId and head URL stay unset.
     */
    private void fetchRemoteInvitationMembers(long fid, IFamilyDataCallback<List<MemberBean>> callback) {
        mFamilyBusiness.getInvitationMembers(fid, new Business.ResultListener<ArrayList<InvitationMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<InvitationMemberBean> t, String apiName) {
                if (null != callback) {
                    // The business error code and message are passed on, but getFamilyMemberList
                    // currently turns this error into a partial success.
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<InvitationMemberBean> t, String apiName) {
                List<MemberBean> familyMemberBeans = new ArrayList<>();
                // A null or empty response is treated as no invitations and still reports success
                // with an empty list.
                if (t != null && !t.isEmpty()) {
                    MemberBean memberBean;
                    for (InvitationMemberBean bean : t) {
                        memberBean = new MemberBean();
                        memberBean.setAdmin(bean.isAdmin());
                        memberBean.setMemberName(bean.getName());
                        memberBean.setMemberStatus(bean.getDealStatus());
                        memberBean.setRole(bean.getRole());
                        memberBean.setInvitationCode(bean.getInvitationCode());
                        memberBean.setInvitationId(bean.getInvitationId());
                        memberBean.setValidTime(bean.getValidTime());
                        memberBean.setHomeId(bean.getGid());
                        memberBean.setUid(bean.getUid());
                        familyMemberBeans.add(memberBean);
                    }
                } // otherwise there are no pending invitations

                if (null != callback) {
                    callback.onSuccess(familyMemberBeans);
                }
            }
        });
    }

    @Override
    public void getInvitationMemberList(long fid, IFamilyDataCallback<BizResponseData<List<MemberBean>>> callback) {
        // Builds on the merged member list, so an invitation fetch error here still ends in
        // success with no entries kept.
        getFamilyMemberList(fid, new IFamilyDataCallback<BizResponseData<List<MemberBean>>>() {
            @Override
            public void onSuccess(BizResponseData<List<MemberBean>> result) {

                // Filters result.data in place through the iterator, keeping only status 1.
                // Example: statuses [2, 1, 3, 1] leave two entries. This works because the list is
                // the ArrayList built in getFamilyMemberList.
                Iterator<MemberBean> iterator = result.data.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getMemberStatus() != 1) {
                        iterator.remove();
                    }
                }
                if (null != callback) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (null != callback) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void getBriefFamilyInfo(long fid, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // Asks the home manager for a single home's info and converts it with the same mapping as
        // the detail calls.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeInfo(fid, new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                if (null != callback) {
                    callback.onSuccess(BizResponseData.success(convertToFamilyBean(bean)));
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                if (null != callback) {
                    callback.onError(errorCode, error);
                }
            }
        });
    }

    @Override
    public void createDefaultFamily(String name, IFamilyDataCallback<BizResponseData<FamilyBean>> callback) {
        // A default family has zero coordinates, a null address and no rooms; the same bean later
        // fills the result, so those values are echoed back.
        final CreateFamilyRequestBean requestBean = new CreateFamilyRequestBean(name, 0, 0, null, Collections.emptyList());
        mFamilyBusiness.addDefaultFamily(requestBean, new Business.ResultListener<HomeResponseBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, HomeResponseBean t, String apiName) {
                if (null != callback) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, HomeResponseBean t, String apiName) {
                // With a null callback nothing is built. Otherwise only the new id comes from the
                // response (gid), and every other field comes from the request.
                if (null != callback) {
                    FamilyBean bean = new FamilyBean();
                    bean.setFamilyName(requestBean.getFamilyName());
                    bean.setRooms(Collections.emptyList());
                    bean.setAddress(requestBean.getAddress());
                    bean.setLat(requestBean.getLat());
                    bean.setLon(requestBean.getLon());
                    bean.setHomeId(t.getGid());
                    callback.onSuccess(BizResponseData.success(bean));
                }
            }
        });
    }

    @Override
    public FamilyBean getDefaultFamilyBean(long homeId) {
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        familyBean.setHomeId(homeId);
        if (null != homeBean) {
            familyBean.setRooms(transferTRoomBean(homeBean));
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            // Overwrites homeId with the cached home's own id, which is expected to match the
            // argument.
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;
    }

    @Override
    public void onDestroy() {
        // Releases the business layer's requests; further invitation or default-family calls
        // should not be made afterwards.
        mFamilyBusiness.onDestroy();
    }
}
