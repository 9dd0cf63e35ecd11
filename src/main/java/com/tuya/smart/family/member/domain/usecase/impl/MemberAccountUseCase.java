/*
 * Adds a member through a fresh AddMemberUseCase and answers only the account of the member the
 * SDK returned; errors pass through unchanged.
 */
package com.tuya.smart.family.member.domain.usecase.impl;

import com.tuya.smart.family.base.api.bean.MemberBean;
import com.tuya.smart.family.member.callback.IFamilyMemberDataCallback;
import com.tuya.smart.family.member.domain.bean.MemberWrapperBean;

/**
 * Adds a member by account and answers the account that joined.
 */
public class MemberAccountUseCase {

    public static MemberAccountUseCase newInstance() {
        return new MemberAccountUseCase();
    }

    public void addMemberAccount(MemberWrapperBean bean, IFamilyMemberDataCallback<String> callback) {
        AddMemberUseCase.newInstance().addMember(bean, new IFamilyMemberDataCallback<MemberBean>() {
            @Override
            public void onSuccess(MemberBean result) {
                // Everything but the account is dropped, and a null account is passed on as null.
                callback.onSuccess(result.getAccount());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }
}
