/*
 * Turns each member-page call into one cloud request through Business. params builds the API name
 * and its post fields, and asyncRequest or asyncArrayList sends them with the class to read the
 * answer into. listener adapts the network layer's result listener to the caller's
 * IFamilyMemberDataCallback. Scene rights and room rights share one pair of calls, told apart by
 * the kind value AUTH_SCENE or AUTH_ROOM.
 */
package com.tuya.smart.family.member.domain.data.source.remote;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.base.api.bean.InvitationMessageBean;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.data.source.FamilyMemberDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's member APIs: the family edit config, invitations and members' scene and room rights.
 * Answers come on the main thread; none after onDestroy.
 */
public class FamilyMemberRemoteDataSource extends Business implements FamilyMemberDataSource {
    /**
     * These are the values for the kind argument of getAuthIds and saveAuthIds, which post it as
     * the kind field.
     */
    public static final String AUTH_SCENE = "scene";
    public static final String AUTH_ROOM = "room";

    /**
     * T is fixed by the listener type the request call expects. The ? super T bound lets a
     * callback typed for a supertype of T receive the result.
     */
    private static <T> ResultListener<T> listener(IFamilyMemberDataCallback<? super T> callback) {
        return new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                // On failure the parsed result is ignored; only the response's error code and
                // message reach the caller.
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                // Hands the parsed result to the caller unchanged.
                callback.onSuccess(result);
            }
        };
    }

    /**
     * keyValues alternate a String key and its value: a non-String key fails the cast, and an odd
     * count fails on keyValues[i + 1]. For example, params("api", "groupId", 7L) posts groupId=7
     * to version 1.0 of api, and params("api") posts nothing.
     */
    private static ApiParams params(String api, Object... keyValues) {
        ApiParams params = new ApiParams(api, "1.0");
        for (int i = 0; i < keyValues.length; i += 2) {
            params.putPostData((String) keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    @Override
    public void getFamilyEditConfig(IFamilyMemberDataCallback<Boolean> callback) {
        asyncRequest(params("tuya.m.family.edit.config"), Boolean.class, listener(callback));
    }

    @Override
    public void updateMemberByInvitation(long invitationId, String name, int role, IFamilyMemberDataCallback<Boolean> callback) {
        asyncRequest(params("tuya.m.group.invitation.update", "invitationId", invitationId, "name", name, "role", role),
                Boolean.class, listener(callback));
    }

    @Override
    public void getInvitationMembers(long homeId, IFamilyMemberDataCallback<List<InvitationMemberBean>> callback) {
        // The home id is sent under the key groupId.
        asyncArrayList(params("tuya.m.group.invitation.list", "groupId", homeId), InvitationMemberBean.class, listener(callback));
    }

    /** A new waiting invitation to the home. */
    public void createInvitation(long homeId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        asyncRequest(params("tuya.m.group.invitation.create", "groupId", homeId), InvitationMessageBean.class, listener(callback));
    }

    public void getInvitation(long invitationId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        asyncRequest(params("tuya.m.group.invitation.get", "invitationId", invitationId), InvitationMessageBean.class, listener(callback));
    }

    /** A new code and validity for the invitation. */
    public void renewInvitation(long invitationId, IFamilyMemberDataCallback<InvitationMessageBean> callback) {
        asyncRequest(params("tuya.m.group.invitation.reinvite", "invitationId", invitationId), InvitationMessageBean.class, listener(callback));
    }

    public void cancelInvitation(long invitationId, IFamilyMemberDataCallback<Boolean> callback) {
        asyncRequest(params("tuya.m.group.invitation.cancel", "invitationId", invitationId), Boolean.class, listener(callback));
    }

    /** The home a waiting invitation code is for. */
    public void getInvitationFamilyInfo(String code, IFamilyMemberDataCallback<InviteFamilyInfoBean> callback) {
        asyncRequest(params("tuya.m.group.invitation.info", "code", code), InviteFamilyInfoBean.class, listener(callback));
    }

    /** The invited user accepts (joins the home) or refuses. */
    public void processInvitation(long invitationId, boolean agree, IFamilyMemberDataCallback<Boolean> callback) {
        asyncRequest(params("tuya.m.group.invitation.process", "invitationId", invitationId, "agree", agree),
                Boolean.class, listener(callback));
    }

    /** The ids of the scenes (AUTH_SCENE) or rooms (AUTH_ROOM) the member may use. */
    public void getAuthIds(long homeId, long memberId, String kind, IFamilyMemberDataCallback<ArrayList<String>> callback) {
        // kind is AUTH_SCENE or AUTH_ROOM, and the answer is read as a list of String ids.
        asyncArrayList(params("tuya.m.member.auth.list", "homeId", homeId, "memberId", memberId, "kind", kind),
                String.class, listener(callback));
    }

    public void saveAuthIds(long homeId, long memberId, String kind, List<?> ids, IFamilyMemberDataCallback<Boolean> callback) {
        // ids is posted as one field holding the whole list, so scene ids (strings) and room ids
        // (longs) can share this call.
        asyncRequest(params("tuya.m.member.auth.save", "homeId", homeId, "memberId", memberId, "kind", kind, "ids", ids),
                Boolean.class, listener(callback));
    }
}
