// Stand-in for the vendor home SDK's member API (what TuyaHomeSdk.getMemberInstance() answers).
package com.tuya.smart.home.sdk.api;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.cloud.StandInCloud;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

/**
 * Unlike the real SDK, which asks the vendor's cloud, members and invitation codes come from the
 * shared in-process StandInCloud.
 */
public class MemberApi {
    private final StandInCloud c = StandInCloud.get();

    public void queryMemberList(long homeId, ITuyaGetMemberListCallback cb) {
        c.answer(() -> c.memberList(homeId), cb::onSuccess, cb::onError);
    }

    public void addMember(MemberWrapperBean w, ITuyaDataCallback<MemberBean> cb) {
        c.answer(() -> c.addMember(w), cb::onSuccess, cb::onError);
    }

    public void updateMember(MemberWrapperBean w, IResultCallback cb) {
        c.answer(() -> c.updateMember(w), r -> cb.onSuccess(), cb::onError);
    }

    public void removeMember(long memberId, IResultCallback cb) {
        c.answer(() -> c.removeMember(memberId), r -> cb.onSuccess(), cb::onError);
    }

    public void getInvitationMessage(long homeId, ITuyaDataCallback<InviteMessageBean> cb) {
        c.answer(() -> new InviteMessageBean(c.invitation(homeId)), cb::onSuccess, cb::onError);
    }
}
