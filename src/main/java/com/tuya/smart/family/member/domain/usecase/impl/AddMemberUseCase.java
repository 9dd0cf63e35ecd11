/*
 * Turns the app's member wrapper into the home SDK's member bean and passes it to the SDK's add
 * call. The added member that comes back is converted into the app's bean through
 * FamilyMemberUseCase.toMemberBean, and errors pass through unchanged.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

/**
 * Adds a registered user to a home by account.
 */
public class AddMemberUseCase {

    public static AddMemberUseCase newInstance() {
        return new AddMemberUseCase();
    }

    /**
     * The admin flag is derived from the role, not copied: role 0 gives false, and role 1 or 2
     * gives true. UpdateMemberUseCase reuses this mapping.
     */
    static com.tuya.smart.home.sdk.bean.MemberWrapperBean toSdk(MemberWrapperBean bean) {
        return new com.tuya.smart.home.sdk.bean.MemberWrapperBean.Builder().setHomeId(bean.getHomeId())
                .setMemberId(bean.getMemberId()).setNickName(bean.getNickName()).setAccount(bean.getAccount())
                .setRole(bean.getRole()).setAdmin(bean.getRole() >= 1).build();
    }

    public void addMember(MemberWrapperBean bean, IFamilyMemberDataCallback<MemberBean> callback) {
        TuyaHomeSdk.getMemberInstance().addMember(toSdk(bean), new ITuyaDataCallback<com.tuya.smart.home.sdk.bean.MemberBean>() {
            @Override
            public void onSuccess(com.tuya.smart.home.sdk.bean.MemberBean result) {
                callback.onSuccess(FamilyMemberUseCase.toMemberBean(result));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onError(errorCode, errorMessage);
            }
        });
    }
}
