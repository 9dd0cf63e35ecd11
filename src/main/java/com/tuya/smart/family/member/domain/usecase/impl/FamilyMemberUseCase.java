/*
 * Wraps the home SDK's member and home calls and converts their beans into the app's beans.
 * getMemberSelfInfo and getMemberInfo both run one member-list query, then pick the first member
 * that matches a predicate. getMemberDeviceList reads the home detail and groups its devices by
 * room name, placing each device id once. The static helpers toMemberBean and result are shared
 * with the add, update and remove use cases.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.base.api.bean.MemberDeviceBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.callback.IFamilyMemberResultCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The joined members of a home and the devices they can use, from the home SDK.
 */
public class FamilyMemberUseCase {

    public static FamilyMemberUseCase newInstance() {
        return new FamilyMemberUseCase();
    }

    /**
     * A field-by-field copy: the SDK's nickname becomes memberName and headPic becomes headUrl. No
     * invitation fields are set, unlike in the invitation mapping.
     */
    static MemberBean toMemberBean(com.tuya.smart.home.sdk.bean.MemberBean sdk) {
        MemberBean bean = new MemberBean();
        bean.setMemberName(sdk.getNickName());
        bean.setAccount(sdk.getAccount());
        bean.setAdmin(sdk.isAdmin());
        bean.setHomeId(sdk.getHomeId());
        bean.setMemberId(sdk.getMemberId());
        bean.setHeadUrl(sdk.getHeadPic());
        bean.setUid(sdk.getUid());
        bean.setMemberStatus(sdk.getMemberStatus());
        bean.setRole(sdk.getRole());
        return bean;
    }

    /**
     * Adapts the SDK's no-value result callback to the family callback, passing the error code and
     * message through.
     */
    static IResultCallback result(IFamilyMemberResultCallback callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        };
    }

    public void getMemberList(long homeId, IFamilyMemberDataCallback<List<MemberBean>> callback) {
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> list) {
                List<MemberBean> members = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean m : list) members.add(toMemberBean(m));
                callback.onSuccess(members);
            }

            @Override
            public void onError(String errorCode, String error) {
                callback.onError(errorCode, error);
            }
        });
    }

    /** The signed-in user's own membership. */
    public void getMemberSelfInfo(long homeId, IFamilyMemberDataCallback<MemberBean> callback) {
        String uid = TuyaHomeSdk.getUserInstance().getUser().getUid();
        // Matches on the signed-in user's uid, so a user who is not in this home ends in
        // MEMBER_NOT_EXIST.
        find(homeId, m -> uid.equals(m.getUid()), callback);
    }

    public void getMemberInfo(long homeId, long memberId, IFamilyMemberDataCallback<MemberBean> callback) {
        find(homeId, m -> m.getMemberId() == memberId, callback);
    }

    /**
     * Each lookup costs a full member-list query. The first member that passes the predicate wins.
     * An empty list or no match reports error code MEMBER_NOT_EXIST, and a failed query passes its
     * own error through.
     */
    private void find(long homeId, java.util.function.Predicate<MemberBean> which, IFamilyMemberDataCallback<MemberBean> callback) {
        getMemberList(homeId, new IFamilyMemberDataCallback<List<MemberBean>>() {
            @Override
            public void onSuccess(List<MemberBean> result) {
                for (MemberBean m : result) {
                    if (which.test(m)) {
                        callback.onSuccess(m);
                        return;
                    }
                }
                callback.onError("MEMBER_NOT_EXIST", "成员不存在");
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** The home's devices by room name, in the home's room order; devices in no room come under "". */
    public void getMemberDeviceList(long homeId, IFamilyMemberDataCallback<Map<String, List<MemberDeviceBean>>> callback) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                Map<String, List<MemberDeviceBean>> byRoom = new LinkedHashMap<>();
                // Holds the device ids already grouped and is shared across the rooms and the
                // home-wide list, so a device shows up at most once; a device listed in two rooms
                // stays under the first.
                List<String> placed = new ArrayList<>();
                for (RoomBean room : home.getRooms()) {
                    // computeIfAbsent merges rooms that share a name into the first one's entry,
                    // and a room with no devices still gets an empty list.
                    byRoom.computeIfAbsent(room.getName(), k -> new ArrayList<>()).addAll(devices(room.getDeviceList(), placed));
                }
                // The home-wide list now yields only devices that no room claimed. Example:
                // Kitchen [A], Hall [A, B] and home [A, B, C] give Kitchen [A], Hall [B] and ""
                // [C].
                List<MemberDeviceBean> rest = devices(home.getDeviceList(), placed);
                // The "" key is left out when every device has a room.
                if (!rest.isEmpty()) byRoom.put("", rest);
                callback.onSuccess(byRoom);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Builds MemberDeviceBeans (id, name, icon) and records each id in placed as it goes; placed
     * is a list, so each check scans it.
     */
    private static List<MemberDeviceBean> devices(List<DeviceBean> list, List<String> placed) {
        List<MemberDeviceBean> out = new ArrayList<>();
        for (DeviceBean d : list) {
            if (placed.contains(d.getDevId())) continue;
            placed.add(d.getDevId());
            MemberDeviceBean bean = new MemberDeviceBean();
            bean.setDevId(d.getDevId());
            bean.setName(d.getName());
            bean.setIconUrl(d.getIconUrl());
            out.add(bean);
        }
        return out;
    }
}
