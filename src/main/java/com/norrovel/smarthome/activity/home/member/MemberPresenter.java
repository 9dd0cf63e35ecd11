/*
 * Presenter for member edits. It is created with the activity and the IMemberView, and keeps both
 * as fields.
 */
package com.norrovel.smarthome.activity.home.member;

import android.app.Activity;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.MemberBean;

public class MemberPresenter extends BasePresenter {

    private Activity activity;
    private IMemberView view;


    public MemberPresenter(Activity activity, IMemberView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Receives the member whose details are to be updated.
     */
    public void updateMemberInfo(MemberBean homeBean) {
    }

}
