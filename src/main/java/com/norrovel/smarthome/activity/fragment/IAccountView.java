/*
 * Success callbacks the account presenter sends for logout, user-info refresh and nickname change.
 */
package com.norrovel.smarthome.activity.fragment;

import com.tuya.smart.android.user.bean.User;

public interface IAccountView {

    void loginOutSucc();

    void queryUserInfoSucc(User user);//查询到用户信息

    void modifyNickSUcc(String nickName);//修改昵称成功
}
