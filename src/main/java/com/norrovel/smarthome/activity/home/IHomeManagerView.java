/*
 * Callbacks a home screen implements to receive a renamed home, home details, the member list, a
 * successful invite and status changes.
 */
package com.norrovel.smarthome.activity.home;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;

import java.util.List;

public interface IHomeManagerView {

    void mofityNameSucc(String name);

    void queryHomeDetail(HomeBean bean);

    void homeMemberQueryResult(List<MemberBean> memberBeans);

    void inviteUserSucc();

    void homeInfoStatusChanged(int action);
}
