/*
 * Wraps the Tuya user API for three account actions: renaming, logout and refreshing user info.
 * Each call is asynchronous. Outcomes appear as toasts or log lines, and successes are forwarded
 * to the IAccountView, which may be null and is checked before each use.
 */
package com.norrovel.smarthome.activity.fragment;

import android.content.Context;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IReNickNameCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.norrovel.smarthome.R;
import com.norrovel.smarthome.android.demo.base.utils.CacherManager;
import com.norrovel.smarthome.android.demo.base.utils.ToastUtil;
import com.norrovel.smarthome.utils.LogUtils;

public class IAccountPresenter {

    private Context context;
    private IAccountView mView;

    public IAccountPresenter(Context context, IAccountView mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * Toasts the result; on success the view receives the requested name, because the callback
     * carries no value.
     */
    public void updateAccountNick(final String name) {
        TuyaHomeSdk.getUserInstance().reRickName(name, new IReNickNameCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_modify_success));
                if (mView != null) {
                    mView.modifyNickSUcc(name);
                }
            }

            @Override
            public void onError(String code, String error) {
                ToastUtil.showToast(context, context.getResources().getString(R.string.str_modify_failed));
            }
        });
    }

    /**
     * 账号登出操作
     */
    public void loginOut() {
        // Context is null-checked before each toast; on error only a toast is shown and the view
        // is not told.
        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                if (context != null) {
                    ToastUtil.showToast(context, context.getResources().getString(R.string.str_account_loginout_succ));
                }
                if (mView != null) {
                    mView.loginOutSucc();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (context != null) {
                    ToastUtil.showToast(context, context.getResources().getString(R.string.str_account_loginout_failed));
                }
            }
        });
    }

    //获取用户信息
    public void queryUserInfo() {
        // Asks the SDK to update user info, then reads the user back; a null user skips both the
        // cache update and the view callback.
        TuyaHomeSdk.getUserInstance().updateUserInfo(new IResultCallback() {

            @Override
            public void onError(String code, String error) {
                // Errors are only logged; the view is not notified.
                LogUtils.e("updateUserInfo onError code: " + code + " , error: " + error);
            }

            @Override
            public void onSuccess() {
                LogUtils.e("updateUserInfo  onSuccess: ");
                User user = TuyaHomeSdk.getUserInstance().getUser();
                if (user != null) {
                    // Stores the user in the app-wide cache before notifying the view, so later
                    // readers of the cache see the same user.
                    CacherManager.getInstance().setUser(user);
                    if (mView != null) {
                        mView.queryUserInfoSucc(user);
                    }
                }
            }
        });

    }
}
