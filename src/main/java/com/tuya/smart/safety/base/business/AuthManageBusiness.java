/*
 * Sends the account-security cloud calls. Each method builds ApiParams from an API name and
 * version "1.0", adds its post fields, and passes them to the Business base together with the
 * result type its listener receives. The calls share no state, so they can be made in any order.
 */
package com.tuya.smart.safety.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.CloudProjectBean;

import java.util.ArrayList;

/** The cloud requests of account security: cloud projects and two-step login verification. */
public class AuthManageBusiness extends Business {
    public void requestCappList(ResultListener<ArrayList<CloudProjectBean>> listener) {
        asyncArrayList(new ApiParams("m.capp.list", "1.0"), CloudProjectBean.class, listener);
    }

    /**
     * Both ids go as post fields, and the listener receives the cloud's Boolean answer.
     */
    public void unBindCapp(ResultListener<Boolean> listener, String cappId, String uid) {
        ApiParams params = new ApiParams("m.capp.unbind", "1.0");
        params.putPostData("cappId", cappId);
        params.putPostData("uid", uid);
        asyncRequest(params, Boolean.class, listener);
    }

    /** mfaOn 1 turns two-step login verification on, 0 off. */
    public void updateMfa(ResultListener<Boolean> listener, int mfaOn) {
        ApiParams params = new ApiParams("m.user.mfa.update", "1.0");
        // The value is sent as given, and nothing here checks that it is 1 or 0.
        params.putPostData("mfaOn", mfaOn);
        asyncRequest(params, Boolean.class, listener);
    }
}
