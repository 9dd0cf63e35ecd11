/*
 * Wraps two server API calls for the family feature: listing the members invited to a home, and
 * creating a default home. Each method builds an ApiParams with an API name and version "1.0" and
 * adds POST fields. It then hands the params to an async helper inherited from Business, which
 * delivers the parsed result or an error to the given listener.
 */
package com.tuya.smart.family.domain.data;

import android.text.TextUtils;

import com.tuya.sdk.home.bean.HomeResponseBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.domainapi.bean.CreateFamilyRequestBean;

import java.util.ArrayList;

public class FamilyBusiness extends Business {

    /**
     * API name for listing the invitations of one home; the home id is sent in the "groupId"
     * field.
     */
    private static final String TUYA_INVITATION_MEMBER_LIST = "tuya.m.group.invitation.list";

    private static final String TUYA_M_LOCATION_ADD_DEFAULT = "tuya.m.location.add_default";

    /**
     * 获取被邀请人的信息
     *
     * @param homeId
     * @param listener
     */
    public void getInvitationMembers(long homeId, ResultListener<ArrayList<InvitationMemberBean>> listener) {
        ApiParams apiParams = new ApiParams(TUYA_INVITATION_MEMBER_LIST,"1.0");
        apiParams.putPostData("groupId", homeId);
        // The response is parsed as a list of InvitationMemberBean, so the listener receives an
        // ArrayList, not a single bean.
        asyncArrayList(apiParams, InvitationMemberBean.class, listener);
    }

    /**
     * tuya.m.location.add_default  1.0
     * 添加家庭-addHome
     * @param family
     * @param listener
     */
    public void addDefaultFamily(CreateFamilyRequestBean family, ResultListener<HomeResponseBean> listener) {
        ApiParams apiParams = new ApiParams(TUYA_M_LOCATION_ADD_DEFAULT,"1.0");
        // "name" and "rooms" are always sent, so family must be non-null.
        apiParams.putPostData("name", family.getFamilyName());
        // A latitude or longitude of exactly 0 is treated as unset and the field is left out of
        // the request.
        if (family.getLat() != 0) apiParams.putPostData("lat", family.getLat());
        if (family.getLon() != 0) apiParams.putPostData("lon", family.getLon());
        apiParams.putPostData("rooms", family.getRooms());
        // TextUtils.isEmpty covers both null and "", so "geoName" is sent only for a non-empty
        // address.
        if (!TextUtils.isEmpty(family.getAddress()))
            apiParams.putPostData("geoName", family.getAddress());
        asyncRequest(apiParams, HomeResponseBean.class, listener);
    }


}
